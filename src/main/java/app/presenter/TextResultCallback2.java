/*
 * Completes the password change step for a FindPwdView. FindPwdPresenter's parseDataResponse
 * extracts the payload, and when it is non-empty, onPasswordChanged receives it as text. A
 * transport error shows its message and hides loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.FindPwdView;

/**
 * 找回密码回调
 */
public final class TextResultCallback2 implements ApiService.ResponseCallback {
    public final FindPwdPresenter service;
    public final FindPwdView view;

    public TextResultCallback2(FindPwdPresenter findPwdPresenter, FindPwdView findPwdView) {
        this.service = findPwdPresenter;
        this.view = findPwdView;
    }

    @Override
    public void onSuccess(String data) {
        String resultData = this.service.parseDataResponse(view, data);
        if (!TextUtils.isEmpty(resultData)) {
            this.view.onPasswordChanged(resultData);
        }
    }

    @Override
    public void onError(String error) {
        this.view.showError(error);
        this.view.hideLoading();
    }
}
