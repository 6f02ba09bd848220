/*
 * Holds an ApiService for a RegisterView screen and clears it after the base detach.
 * StringResultCallback uses this presenter's parseStringResponse for register replies.
 */
package app.presenter;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.view.RegisterView;

public final class ContentService extends BaseNetworkPresenter<RegisterView> {

    public ApiService apiService = new StrApiRepository1();

    @Override
    public void detach() {
        super.detach();
        if (apiService != null) {
            apiService = null;
        }
    }
}
