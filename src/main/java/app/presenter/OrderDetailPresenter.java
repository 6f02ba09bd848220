/*
 * Loads one order by id for an OrderDetailView. loadOrder needs a live api and an attached view,
 * and runs the network check with the caller's showLoading flag. It then subscribes
 * fetchOrderDetailByOrderId, wrapped in a StringCallbackSubscriber. The anonymous callback maps a
 * non-empty payload to an OrderBean for showOrderDetail. detach clears the api, so loads after it
 * are skipped.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.api.StringCallbackSubscriber;
import app.listener.Utils;
import app.view.OrderDetailView;
import com.mellezo.kdntfwb.bean.OrderBean;

/**
 * 订单详情也Presenter
 */
public final class OrderDetailPresenter extends BaseNetworkPresenter<OrderDetailView> {
    public ApiService api = new StrApiRepository1();

    public final void loadOrder(long orderId, boolean showLoading) {
        OrderDetailView view = getView();
        if (this.api != null && view != null) {
            // A failed check returns before any callback exists, so neither showError nor
            // hideLoading is called from this method.
            if (!this.checkNetworkWithFlag(view, showLoading)) {
                return;
            }
            ApiService baseApi = this.api;
            // Assumes api still holds the StrApiRepository1 set at construction. Any other ApiService
            // would throw ClassCastException.
            StrApiRepository1 repository = (StrApiRepository1) baseApi;
            ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    // The callback uses the view captured when the request was made, not a fresh
                    // getView lookup.
                    String str = OrderDetailPresenter.this.parseStringResponse(view, data);
                    if (!TextUtils.isEmpty(str)) {
                        Object fromJson = Utils.fromJson2(str, OrderBean.class);  //解析成对象
                        OrderBean result = (OrderBean) fromJson;
                        view.showOrderDetail(result);
                    }
                }

                @Override
                public void onError(String error) {
                    view.showError(error);
                    view.hideLoading();
                }
            };
            repository.subscribe(repository.apiService.fetchOrderDetailByOrderId(orderId), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (this.api != null) {
            this.api = (ApiService) null;
        }
    }
}
