/*
 * Delivers a plain-text result to one of two screens, chosen by the constructor. The
 * AccountPresenter pair shows it through showResult, and the ContentService pair through
 * onRegisterSuccess. Each constructor fills one presenter/view pair and nulls the other. onSuccess
 * and onError test registerView first and otherwise use the account pair.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.RegisterView;
import contract.BaseView;
import kotlin.jvm.internal.Intrinsics;

public final class StringResultCallback implements ApiService.ResponseCallback {

    public final AccountPresenter presenter;
    public final BaseView view;
    public final ContentService service;
    public final RegisterView registerView;

    public StringResultCallback(AccountPresenter presenter, BaseView view) {
        this.presenter = presenter;
        this.view = view;
        this.service = null;
        this.registerView = null;
    }

    public StringResultCallback(ContentService contentService, RegisterView registerView) {
        this.presenter = null;
        this.view = null;
        this.service = contentService;
        this.registerView = registerView;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The register branch extracts the result with parseStringResponse; the account branch
        // below uses parseDataResponse.
        if (registerView != null) {
            String resultData = this.service.parseStringResponse(registerView, data);
            if (!TextUtils.isEmpty(resultData)) {
                this.registerView.onRegisterSuccess(resultData);
            }
            return;
        }
        // parseDataResponse is used here, and its result reaches showResult only when it is
        // non-empty.
        String resultData = presenter.parseDataResponse(view, data);
        if (!TextUtils.isEmpty(resultData)) {
            BaseView baseView = view;
            Intrinsics.checkNotNull(resultData);
            baseView.showResult(resultData);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Each branch shows the error, then hides loading, and returns before the other pair.
        if (registerView != null) {
            registerView.showError(error);
            registerView.hideLoading();
            return;
        }
        view.showError(error);
        view.hideLoading();
    }
}
