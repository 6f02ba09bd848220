package app.presenter;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.view.OrderListFragmentView;
import kotlin.jvm.internal.Intrinsics;

/** Asks whether an order may be completed now (the order list and detail screens). */
public final class OrderCheckPresenter extends BaseNetworkPresenter<OrderListFragmentView> {
    public ApiService orderModel;

    public OrderCheckPresenter() {
        this.orderModel = new StrApiRepository1();
    }

    /**
     * Requests the completion check of an order by id. Returns quietly when no view is attached or
     * detach has cleared the model, and when checkNetworkThenClear returns false.
     */
    public final void loadOrder(long orderId) {
        OrderListFragmentView view = this.getView();
        if ((this.orderModel != null) && (view != null)) {
            if (!this.checkNetworkThenClear(view)) {
                return;
            }

            ApiService model = this.orderModel;
            Intrinsics.checkNotNull(model);
            // The cast ties this presenter to StrApiRepository1. Any other ApiService in the public
            // field would throw here.
            StrApiRepository1 orderRepository = (StrApiRepository1) model;
            ResultEntityCallback callback = new ResultEntityCallback(view);
            orderRepository.subscribe(orderRepository.apiService.checkOrderComplete(orderId), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (this.orderModel != null) {
            this.orderModel = null;
        }
    }
}
