package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.BaseView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the parsed result to the view as a raw string.
 */
public final class StringResultCallback implements ApiService.ResponseCallback {

    public final AccountPresenter presenter;
    public final BaseView view;

    public StringResultCallback(AccountPresenter presenter, BaseView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Uses parseDataResponse, not parseStringResponse as the other callbacks do.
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
        view.showError(error);
        view.hideLoading();
    }
}
