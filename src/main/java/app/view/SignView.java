package app.view;

/** The face verification screen. */
public interface SignView extends BaseView2 {
    void onVerifyResult(boolean success);
}
