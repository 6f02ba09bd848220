package app.presenter;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.view.HomeView;

/**
 * Holds a StrApiRepository1 for the home view. Detach runs the base detach, then drops it.
 */
public final class VersionPresenter extends BaseNetworkPresenter<HomeView> {
    public ApiService versionModel;

    public VersionPresenter() {
        this.versionModel = new StrApiRepository1();
    }

    @Override
    public void detach() {
        super.detach();
        if (this.versionModel != null) {
            this.versionModel = null;
        }
    }
}
