package app.presenter;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.view.AccountInfoView2;

/**
 * 订单撤销
 */
public final class OrderCancelPresenter extends BaseNetworkPresenter<AccountInfoView2> {
    public ApiService api = new StrApiRepository1();

    /**
     * After the base detach, api is null, so any later use of it must check first.
     */
    @Override
    public void detach() {
        super.detach();
        if (api != null) {
            api = null;
        }
    }
}
