package app.presenter;

import app.api.ApiService;
import app.api.OrderRepository;
import app.api.OrderSubscriber;
import app.view.OrderListFragmentView;
import kotlin.jvm.internal.Intrinsics;

public final class OrderPresenter extends BaseNetworkPresenter<OrderListFragmentView> {
    public ApiService orderModel;

    public OrderPresenter() {
        this.orderModel = new OrderRepository();
    }

    /**
     * Requests an order by id. Returns quietly when no view is attached or detach has cleared the
     * model, and when checkNetworkThenClear returns false.
     */
    public final void loadOrder(long orderId) {
        OrderListFragmentView view = this.getView();
        if ((this.orderModel != null) && (view != null)) {
            if (!this.checkNetworkThenClear(view)) {
                return;
            }

            ApiService model = this.orderModel;
            Intrinsics.checkNotNull(model);
            // The cast ties this presenter to OrderRepository. Any other ApiService in the public
            // field would throw here.
            OrderRepository orderRepository = (OrderRepository) model;
            ResultEntityCallback callback = new ResultEntityCallback(view);
            orderRepository.subscribe(orderRepository.apiService.getOrder(orderId), new OrderSubscriber(callback));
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
