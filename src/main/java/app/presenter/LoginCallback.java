/*
 * Interprets a login response for a LoginView. The body is parsed directly into LoginBean, and
 * code 200 calls onLoginSuccess with it. Any other code shows the server's message, or a fixed
 * login-failed text when there is none.
 */
package app.presenter;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.LoginBean;

import kotlin.jvm.internal.Intrinsics;
import app.view.BaseView2;
import app.view.LoginView;

import app.api.ApiService;

public final class LoginCallback implements ApiService.ResponseCallback {
    public final LoginView view;

    public LoginCallback(LoginView loginView) {
        this.view = loginView;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // hideLoading comes first here and in onError, the reverse of the order the other
        // callbacks use on failure.
        this.view.hideLoading();
        LoginBean bean = (LoginBean)new Gson().fromJson(data, LoginBean.class);
        // A null bean, as Gson gives for an empty body, ends the call after hideLoading with no
        // message and no success call.
        if (bean!=null) {
            if (bean.getCode() != 200) {
                if (bean.getMsg() == null) {
                    this.view.showError("登录失败");
                    return;
                }
                BaseView2 baseView = this.view;
                String msg = bean.getMsg();
                // getMsg is read again here, after the branch above has already returned for a
                // null msg.
                Intrinsics.checkNotNull(msg);
                baseView.showError(msg);
                return;
            }
            // Reached only for code 200, so onLoginSuccess always gets a non-null bean.
            this.view.onLoginSuccess(bean);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Loading is hidden before the error is shown.
        this.view.hideLoading();
        this.view.showError(error);
    }
}
