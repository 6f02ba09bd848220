/*
 * Fills a HomeCountsView with item, material and order counts. Each count comes from its own
 * request through the shared apiService and is delivered by showHomeItemCount, showMaterialCount
 * or showOrderCount. fetchHomeCounts starts the item and material loads in that order, and
 * fetchOrderCount starts the order load; all of these pass false to the network check. detach
 * clears apiService, and every loader then returns before sending.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.listener.Utils;
import app.view.HomeCountsView;
import com.mellezo.kdntfwb.bean.HomeItemCountBean;
import com.mellezo.kdntfwb.bean.MaterialCountBean;
import com.mellezo.kdntfwb.bean.OrderCountBean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the three home counters through one StrApiRepository1. Each load uses its own subscriber
 * class and its own view method.
 */
public final class HomeCountsPresenter extends BaseNetworkPresenter<HomeCountsView> {

    /**
     * Shared by the three loaders. It is null after detach, which makes each of them return
     * without a request.
     */
    public ApiService apiService = new StrApiRepository1();

    /**
     * Requests countWelfare and shows the parsed HomeItemCountBean.
     */
    public final void loadHomeItemCounts() {
        final HomeCountsView view = this.getView();
        if (this.apiService != null && view != null) {
            // The flag is fixed at false here and in loadMaterialCounts; only loadOrderCounts
            // takes it from its caller.
            if (this.checkNetworkWithFlag(view, false)) {
                ApiService service = this.apiService;
                Intrinsics.checkNotNull(service);
                // The field must hold a StrApiRepository1, or this cast fails in all three
                // loaders.
                StrApiRepository1 repository = (StrApiRepository1) service;
                // The callback keeps the view captured before sending and does not call getView()
                // again when the response arrives.
                ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        String resultData = HomeCountsPresenter.this.parseStringResponse(view, data);
                        // A null or empty parse result means showHomeItemCount is not called.
                        if (!TextUtils.isEmpty(resultData)) {
                            HomeItemCountBean result = (HomeItemCountBean) Utils.fromJson2(resultData, HomeItemCountBean.class);
                            HomeCountsView countsView = view;
                            // A null bean from fromJson2 throws here instead of reaching the view.
                            Intrinsics.checkNotNullExpressionValue(result, "result");
                            countsView.showHomeItemCount(result);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        // The error is shown first, then loading is hidden.
                        view.showError(error);
                        view.hideLoading();
                    }
                };
                // StringCallbackSubscriber pairs with the item-count request.
                repository.subscribe(repository.apiService.countWelfare(), new StringCallbackSubscriber(callback));
            }
        }
    }

    /**
     * Follows the same steps as loadHomeItemCounts against countMaterialsByWorker, ending in
     * showMaterialCount.
     */
    public final void loadMaterialCounts() {
        final HomeCountsView view = this.getView();
        if (this.apiService != null && view != null) {
            if (this.checkNetworkWithFlag(view, false)) {
                ApiService service = this.apiService;
                Intrinsics.checkNotNull(service);
                // Same cast requirement as in loadHomeItemCounts.
                StrApiRepository1 repository = (StrApiRepository1) service;

                ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        String resultData = HomeCountsPresenter.this.parseStringResponse(view, data);
                        // Empty results skip the view call, as in the other loaders.
                        if (!TextUtils.isEmpty(resultData)) {
                            MaterialCountBean result = (MaterialCountBean) Utils.fromJson2(resultData, MaterialCountBean.class);
                            HomeCountsView countsView = view;
                            Intrinsics.checkNotNullExpressionValue(result, "result");
                            // Reached only after checkNotNullExpressionValue has confirmed the
                            // bean is not null.
                            countsView.showMaterialCount(result);
                        }

                    }

                    @Override
                    public void onError(String error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        // Every loader calls hideLoading on the same view when it fails.
                        view.showError(error);
                        view.hideLoading();
                    }
                };
                // StringCallbackSubscriber pairs with the material-count request.
                repository.subscribe(repository.apiService.countMaterialsByWorker(), new StringCallbackSubscriber(callback));
            }

        }
    }

    /**
     * The home tab's counters: the item counts, then the material counts.
     */
    public final void fetchHomeCounts() {
        // Each call does its own null and network checks. One request can therefore go out while
        // the other returns early.
        loadHomeItemCounts();
        loadMaterialCounts();
    }

    /**
     * The home tab's order count, without a dialog.
     */
    public final void fetchOrderCount() {
        // Passes false, the same fixed value the other two loaders use.
        loadOrderCounts(false);
    }

    /**
     * Works like the other loaders, except that the network-check flag is the caller's
     * isShowDialog. fetchOrderCount is the route that passes false.
     */
    public final void loadOrderCounts(boolean isShowDialog) {
        final HomeCountsView view = this.getView();
        if (this.apiService != null && view != null) {
            if (this.checkNetworkWithFlag(view, isShowDialog)) {
                ApiService service = this.apiService;
                Intrinsics.checkNotNull(service);
                // Same cast requirement as the other loaders.
                StrApiRepository1 repository = (StrApiRepository1) service;
                ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        String resultData = HomeCountsPresenter.this.parseStringResponse(view, data);
                        if (!TextUtils.isEmpty(resultData)) {
                            // The order count is parsed with fromJson2 only when the result is
                            // non-empty.
                            OrderCountBean result = (OrderCountBean) Utils.fromJson2(resultData, OrderCountBean.class);
                            HomeCountsView countsView = view;
                            Intrinsics.checkNotNullExpressionValue(result, "result");
                            // Reached only after checkNotNullExpressionValue has confirmed the
                            // bean is not null.
                            countsView.showOrderCount(result);
                        }

                    }

                    @Override
                    public void onError(String error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        // The error is shown first, then loading is hidden.
                        view.showError(error);
                        view.hideLoading();
                    }
                };
                // StringCallbackSubscriber pairs with the order-count request.
                repository.subscribe(repository.apiService.countOrdersByWorkerNew(), new StringCallbackSubscriber(callback));
            }

        }
    }

    @Override
    public void detach() {
        super.detach();
        // Clears the shared service after the base detach, which stops all three loaders.
        if (apiService != null) {
            apiService = null;
        }
    }
}
