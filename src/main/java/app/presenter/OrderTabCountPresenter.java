/*
 * Fetches the order counts for each tab of an OrderTabCountView. loadOrderTabCount needs an api
 * and an attached view, and runs the network check with the flag set to false. It then subscribes
 * the parameterless countOrdersByWorkerNewAlt through a StringCallbackSubscriber. A non-empty
 * payload is mapped to an OrderTabCountBean for showTabCounts. detach clears the api, so later
 * calls do nothing.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.api.StringCallbackSubscriber;
import app.listener.Utils;
import app.view.OrderTabCountView;
import com.mellezo.kdntfwb.bean.OrderTabCountBean;

/**
 * 工单列表：工单列表tab上的数量Presenter
 */
public final class OrderTabCountPresenter extends BaseNetworkPresenter<OrderTabCountView> {
    public ApiService api = new StrApiRepository1();

    public final void loadOrderTabCount() {
        OrderTabCountView view = getView();
        if (this.api != null && view != null) {
            // A failed check returns quietly: unlike loadOrders in OrderListPresenter, no
            // showNetworkError is raised.
            if (!checkNetworkWithFlag(view, false)) {
                return;
            }
            ApiService baseApi = this.api;
            // The cast relies on api still being the StrApiRepository1 set at construction.
            StrApiRepository1 repository = (StrApiRepository1) baseApi;
            ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    String str = OrderTabCountPresenter.this.parseStringResponse(view, data);
                    if (!TextUtils.isEmpty(str)) {
                        Object fromJson = Utils.fromJson2(str, OrderTabCountBean.class);  //解析成对象
                        OrderTabCountBean result = (OrderTabCountBean) fromJson;
                        // The whole bean goes to showTabCounts, and reading the number for each
                        // tab out of it is left to the view.
                        view.showTabCounts(result);
                    }
                }

                @Override
                public void onError(String error) {
                    view.showError(error);
                    view.hideLoading();
                }
            };
            repository.subscribe(repository.apiService.countOrdersByWorkerNewAlt(), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (api != null) {
            api = null;
        }
    }
}
