package app.presenter;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.view.FindPwdView;

public final class FindPwdPresenter extends BaseNetworkPresenter<FindPwdView> {

    public ApiService apiService = new StrApiRepository1();

    @Override
    public void detach() {
        // The base detach runs first. The service is then dropped and is not created again.
        super.detach();
        if (apiService != null) {
            apiService = null;
        }
    }

}
