/*
 * Handles the captcha image reply for a LoginView. It decodes the raw reply with Gson directly
 * instead of unwrapping it through a presenter, and hides loading first on both paths. Code 200
 * passes the bean to showCodeImage. Any other code shows the server message, or a fixed fallback
 * text when that message is null.
 */
package app.presenter;

import app.api.ApiService;
import app.view.BaseView2;
import app.view.LoginView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.CodeImgBean;
import kotlin.jvm.internal.Intrinsics;

public final class CaptchaCallback implements ApiService.ResponseCallback {
    public final LoginView view;

    public CaptchaCallback(LoginView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        view.hideLoading();
        CodeImgBean codeImgData = new Gson().fromJson(data, CodeImgBean.class);
        // Gson yields null for an empty reply; that case ends with loading hidden and nothing
        // shown.
        if (codeImgData != null) {
            if (codeImgData.getCode() != 200) {
                if (codeImgData.getMsg() == null) {
                    view.showError("获取验证码失败");
                } else {
                    BaseView2 baseView = view;
                    String msg = codeImgData.getMsg();
                    Intrinsics.checkNotNull(msg);
                    baseView.showError(msg);
                }
            } else {
                view.showCodeImage(codeImgData);
            }
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.hideLoading();
        view.showError(error);
    }
}
