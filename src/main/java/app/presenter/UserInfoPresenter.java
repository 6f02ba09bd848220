/*
 * Fetches user info for a UserInfoView by executing getUserInfo through the repository field with
 * a UserInfoCallback. detach clears the repository, so later calls do nothing.
 */
package app.presenter;

import app.api.StrApiRepository1;
import app.view.UserInfoView;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoPresenter extends BaseNetworkPresenter<UserInfoView> {

    public StrApiRepository1 repository = new StrApiRepository1(0);

    public final void loadUserInfo() {
        final UserInfoView view = this.getView();
        if (this.repository != null && view != null) {
            // The network-check flag is fixed at false, and a false result means nothing is sent.
            if (this.checkNetworkWithFlag(view, false)) {
                StrApiRepository1 repository = this.repository;
                Intrinsics.checkNotNull(repository);
                // Both locals read the same field: one supplies execute, the other the apiService
                // that builds the request.
                StrApiRepository1 document = this.repository;
                Intrinsics.checkNotNull(document);
                repository.execute(document.apiService.getUserInfo(), new UserInfoCallback(view));
            }
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (this.repository != null) {
            this.repository = null;
        }
    }
}
