package app.view;

/** The create-login-account screen. */
public interface NewRegisterView extends BaseView2 {
    void onRegisterSuccess(String result);
}
