package app.view;

/** A screen that asks OrderCheckPresenter whether an order may be completed now. */
public interface OrderListFragmentView extends BaseView2 {
    void openAddCompleteOrder();

    /** The check refused the order; by default the reason is shown as an error. */
    default void onLoadError(String message) {
        showError(message);
    }
}
