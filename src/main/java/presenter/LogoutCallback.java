package presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.presenter.AccountPresenter;
import app.view.UserInfoView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ends the session once the server confirms the logout: the view drops the token and returns to
 * the login screen.
 */
public final class LogoutCallback implements ApiService.ResponseCallback {
    public final AccountPresenter presenter;
    public final UserInfoView view;

    public LogoutCallback(AccountPresenter presenter, UserInfoView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // logout answers like the other framework endpoints: code 200, with msg as the text shown.
        String resultData = presenter.parseDataResponse(view, data);
        if (!TextUtils.isEmpty(resultData)) {
            view.handleAuthFailed(resultData);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.showError(error);
        view.hideLoading();
    }
}
