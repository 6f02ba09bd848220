package app.presenter;

import app.api.ApiService;
import app.api.OrderStatusApi;
import app.view.StatusView;

/**
 * Presenter whose api is an OrderStatusApi. detach sets it to null.
 */
public final class OrderStatusPresenter extends BaseNetworkPresenter<StatusView> {
    public ApiService api = new OrderStatusApi();

    @Override
    public void detach() {
        super.detach();
        if (api != null) {
            api = null;
        }
    }
}
