package app.view;

/** What every screen that talks to the backend shows: messages, errors and a loading state. */
public interface BaseView2 {
    void showMessage(String message);

    void showLoading(String message);

    void hideLoading();

    void showError(String error);
}
