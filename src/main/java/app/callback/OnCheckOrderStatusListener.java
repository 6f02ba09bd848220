package app.callback;

/** Asked by the order list to check an order's status before it can be completed. */
public interface OnCheckOrderStatusListener {
    void onCheckOrderStatus(long orderId, int position);
}
