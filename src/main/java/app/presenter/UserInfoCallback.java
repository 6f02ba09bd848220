/*
 * Reads the user-info response straight into UserInfoBean and passes the user's id to the view's
 * onBoundCountChanged. A body without a user object is ignored, and a failure shows the error,
 * then hides loading.
 */
package app.presenter;

import app.api.ApiService;
import app.view.UserInfoView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.UserInfoBean;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoCallback implements ApiService.ResponseCallback {
    public final UserInfoView view;

    public UserInfoCallback(UserInfoView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Gson gives null for an empty body. That case and a missing user both end the call
        // without any view call.
        UserInfoBean responseData = (new Gson()).fromJson(data, UserInfoBean.class);
        if (responseData != null && responseData.getUser() != null) {
            // getUser() is read again here, and only its userId is passed on.
            view.onBoundCountChanged(responseData.getUser().getUserId());
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.showError(error);
        view.hideLoading();
    }
}
