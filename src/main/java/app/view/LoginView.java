package app.view;

import com.mellezo.kdntfwb.bean.CodeImgBean;
import com.mellezo.kdntfwb.bean.LoginBean;

/** The login screen: shows the captcha and goes on after a successful login. */
public interface LoginView extends BaseView2 {
    void showCodeImage(CodeImgBean model);

    void onLoginSuccess(LoginBean model);
}
