package app.view;

/** What every screen that talks to the backend shows: messages, errors and a loading state. */
public interface BaseView2 {
    void showMessage(String message);

    void showLoading(String message);

    void hideLoading();

    void showError(String error);

    /** Screens that report errors under this name override it; by default it shows the error. */
    default void onError(String error) {
        showError(error);
    }
}
