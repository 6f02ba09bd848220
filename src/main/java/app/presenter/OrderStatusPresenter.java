package app.presenter;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.view.StatusView;

/**
 * Presenter whose api is a StrApiRepository1. detach sets it to null.
 */
public final class OrderStatusPresenter extends BaseNetworkPresenter<StatusView> {
    public ApiService api = new StrApiRepository1();

    @Override
    public void detach() {
        super.detach();
        if (api != null) {
            api = null;
        }
    }
}
