package app.view;

/** The change-password screen. */
public interface StatusView extends BaseView2 {
    void onUpdateSuccess(String successMessage);
}
