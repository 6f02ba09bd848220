/*
 * On confirmation, blocks submission with a "定位失败" toast when there is no location, the page
 * requires one and the status is not 11000. Otherwise, if checkSubmitValid(false) passes, it
 * builds the parameter map and hands it to the page's presenter, cast to OrderPresenter.
 */
package app.order.listener;

import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.ui.order.AddCompleteOrderActivity;

import dialog.ConfirmDialog;
import app.order.util.UiHelper;
import app.presenter.OrderPresenter;

/** ConfirmDialog.ConfirmListener 的实现，绑定 AddCompleteOrderActivity。 */
public final class OrderSubmitCallback implements ConfirmDialog.ConfirmListener {
    private final AddCompleteOrderActivity activity;

    public OrderSubmitCallback(AddCompleteOrderActivity activity) { this.activity = activity; }

    @Override
    public void onCancel() {
        // 不做任何事
    }

    @Override
    public void onConfirm() {
        // 状态为 11000 时不要求定位
        if (App.locationInfo == null && activity.locationRequired && activity.orderStatus != 11000) {
            UiHelper.showToast(activity,"定位失败");
        } else if (activity.checkSubmitValid(false)) {
            java.util.HashMap<String, Object> submitData = activity.buildSubmitParams();
            ((OrderPresenter) activity.presenter).submitOrder(submitData);
        }
    }
}
