/*
 * Relays a FindPwdView request result. FindPwdPresenter's parseStringResponse extracts the
 * payload, rather than the parseDataResponse used in TextResultCallback2, and a non-empty payload
 * goes to onCodeSent as text. A failure shows the message and hides loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.FindPwdView;

/**
 * 找回密码回调
 */
public final class TextValueCallback implements ApiService.ResponseCallback {
    public final FindPwdPresenter service;
    public final FindPwdView view;

    public TextValueCallback(FindPwdPresenter findPwdPresenter, FindPwdView findPwdView) {
        this.service = findPwdPresenter;
        this.view = findPwdView;
    }

    @Override
    public void onSuccess(String data) {
        String resultData = this.service.parseStringResponse(view, data);
        if (!TextUtils.isEmpty(resultData)) {
            view.onCodeSent(resultData);
        }
    }

    @Override
    public void onError(String error) {
        view.showError(error);
        view.hideLoading();
    }
}
