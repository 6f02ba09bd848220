/*
 * Holds a StrApiRepository1 for FlaggedView requests and releases it in detach, after the base
 * class has detached.
 */
package app.presenter;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.view.FlaggedView;

public final class RepairListPresenter2 extends BaseNetworkPresenter<FlaggedView> {
    public ApiService api = new StrApiRepository1();

    @Override
    public void detach() {
        super.detach();
        if (api != null) {
            api = null;
        }
    }
}
