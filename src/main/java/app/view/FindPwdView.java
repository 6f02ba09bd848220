package app.view;

/** The find-password screen: the SMS code was sent, the password was changed. */
public interface FindPwdView extends BaseView2 {
    void onCodeSent(String message);

    void onPasswordChanged(String message);
}
