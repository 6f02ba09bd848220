/*
 * Requests the order list for an OrderListView. loadOrders checks the api, the view and the
 * network, then builds a JSON body from params and subscribes listOrdersByWorker via the
 * repository. The callback decodes the payload into an OrderListBean and passes only its list to
 * showOrders. A transport error shows the message and hides loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.api.StringCallbackSubscriber;
import app.view.OrderListView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.OrderListBean;
import okhttp3.RequestBody;

import java.util.Map;

/**
 *工单列表 Presenter
 */
public final class OrderListPresenter extends BaseNetworkPresenter<OrderListView> {
    public ApiService api = new StrApiRepository1();

    public final void loadOrders(Map<String, ? extends Object> params, final boolean showLoading) {
        OrderListView view = getView();
        if (api != null && view != null) {
            if (!checkNetworkWithFlag(view, showLoading)) {
                // Unlike the other loaders in this package, a failed network check here also calls
                // showNetworkError on the view before returning without a request.
                view.showNetworkError();
                return;
            }
            ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    String str = parseStringResponse(view, data);
                    if (!TextUtils.isEmpty(str)) {
                        Object fromJson = new Gson().fromJson(str, OrderListBean.class);
                        OrderListBean result = (OrderListBean) fromJson;
                        // Only getList() is forwarded, so the other fields of OrderListBean are
                        // not passed to the view.
                        view.showOrders(result.getList());
                    }
                }

                @Override
                public void onError(String error) {
                    view.showError(error);
                    view.hideLoading();
                }
            };

            ApiService baseApi = api;
            // The cast relies on api still being the StrApiRepository1 set at construction.
            StrApiRepository1 repository = (StrApiRepository1) baseApi;
            RequestBody requestBody = buildJsonBody(params);
            repository.subscribe(repository.apiService.listOrdersByWorker(requestBody), new StringCallbackSubscriber(callback));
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
