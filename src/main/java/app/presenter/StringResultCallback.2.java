package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.RegisterView;

/**
 * Forwards the result string of a ContentService response to the RegisterView.
 */
public final class StringResultCallback implements ApiService.ResponseCallback {
    public final ContentService service;
    public final RegisterView view;

    public StringResultCallback(ContentService contentService, RegisterView registerView) {
        this.service = contentService;
        this.view = registerView;
    }

    @Override
    public void onSuccess(String data) {
        String resultData = this.service.parseStringResponse(view, data);
        // Empty or null results are not shown.
        if (!TextUtils.isEmpty(resultData)) {
            this.view.showRegisterResult(resultData);
        }

    }

    @Override
    public void onError(String error) {
        view.showError(error);
        view.hideLoading();
    }
}
