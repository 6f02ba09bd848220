package app.view;

/** The account tab as seen by UserInfoPresenter: bound user id, account cancel and sign-out. */
public interface UserInfoView extends BaseView2 {
    void onBoundCountChanged(int count);

    void onRefreshError(String message);

    void handleAuthFailed(String message);

    void onTokenExpired(String message);
}
