/*
 * Reports the outcome of an account cancellation to a UserInfoView. A non-empty parsed result
 * shows a fixed success message, and a failure shows the error text and hides loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.UserInfoView;
import kotlin.jvm.internal.Intrinsics;

public final class CancelAccountCallback implements ApiService.ResponseCallback {
    public final UserInfoPresenter presenter;
    public final UserInfoView view;

    public CancelAccountCallback(UserInfoPresenter presenter, UserInfoView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Only the emptiness of the result matters here; its content is never read.
        String resultData = presenter.parseStringResponse(view, data);
        if (!TextUtils.isEmpty(resultData)) {
            view.showMessage("注销成功");
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The error is shown first, then loading is hidden.
        view.showError(error);
        view.hideLoading();
    }
}
