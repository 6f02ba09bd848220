package app.listener;

import android.text.TextUtils;
import android.view.View;

import app.callback.OnCheckOrderStatusListener;
import app.check.NullChecks;
import app.order.util.OrderUtils;
import app.order.util.UiHelper;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.OrderListAdapter;
import com.mellezo.kdntfwb.bean.OrderBean;

public final class OrderLinkClickListener implements View.OnClickListener {


    public final OrderBean order;
    public final OrderListAdapter adapter;
    /**
     * The list position is passed back to the status listener together with the order id.
     */
    public final int position;

    public OrderLinkClickListener(OrderBean order, OrderListAdapter adapter, int position) {
        this.order = order;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {


        OrderBean order = this.order;
        OrderListAdapter adapter = this.adapter;
        int position = this.position;
        NullChecks.checkParameterNotNull(order, "$order");
        NullChecks.checkParameterNotNull(adapter, "this$0");
        // The checks run in order (isDj, inspection hint, linkTime), and the first one that fails
        // shows its message.
        if (order.isDj() == 1) {
            UiHelper.showToastResId(adapter.context, R.string.feature_no_opened_device);
            return;
        }
        order.isElec();
        String inspectionHint = OrderUtils.getInspectionHint(order.getKdOrderStatus());
        if (!TextUtils.isEmpty(inspectionHint)) {
            UiHelper.showToast(adapter.context, inspectionHint);
            return;
        }
        // The status check runs only after at least one contact; with no listener set, nothing
        // happens.
        if (order.getLinkTime() >= 1) {
            OnCheckOrderStatusListener checkOrderStatusListener =
                    adapter.checkOrderStatusListener;
            if (checkOrderStatusListener != null)
                checkOrderStatusListener.onCheckOrderStatus(order.getId(), position);
        } else {
            UiHelper.showToastResId(adapter.context, R.string.order_contact_before_check);
        }


    }


}
