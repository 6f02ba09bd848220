package app.listener;

import android.content.Intent;
import android.view.View;

import app.check.NullChecks;
import app.order.util.OrderUtils;
import app.order.util.UiHelper;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.OrderListAdapter;
import com.mellezo.kdntfwb.bean.OrderBean;
import com.mellezo.kdntfwb.ui.order.ContactedActivity;

public final class OrderItemClickListener implements View.OnClickListener {


    /**
     * Set by which constructor is used: (adapter, order) gives 0, (order, adapter) gives 1.
     */
    public final int kind;
    public final OrderListAdapter adapter;
    public final OrderBean order;

    public OrderItemClickListener(OrderListAdapter orderListAdapter, OrderBean orderBean) {
        this.kind = 0;
        this.adapter = orderListAdapter;
        this.order = orderBean;
    }

    public OrderItemClickListener(OrderBean orderBean, OrderListAdapter orderListAdapter) {
        this.kind = 1;
        this.order = orderBean;
        this.adapter = orderListAdapter;
    }

    @Override
    public final void onClick(View v) {


        switch (kind) {
            case 0: {
                OrderListAdapter orderListAdapter = this.adapter;
                OrderBean order = this.order;
                NullChecks.checkParameterNotNull(orderListAdapter, "this$0");
                NullChecks.checkParameterNotNull(order, "$order");

                // Kind 0 hands the whole decision to the adapter.
                orderListAdapter.checkOrderState(order);

                break;

            }
            case 1:
            default: {
                OrderBean order = this.order;
                OrderListAdapter adapter = this.adapter;
                NullChecks.checkParameterNotNull(order, "$order");
                NullChecks.checkParameterNotNull(adapter, "this$0");
                // Orders with isDj equal to 1 only get a message and never open the contact
                // screen.
                if (order.isDj() == 1) {
                    UiHelper.showToastResId(adapter.context, R.string.feature_no_opened_device);

                } else {
                    Intent intent = new Intent(
                            adapter.context, ContactedActivity.class
                    );
                    intent.putExtra("orderId", order.getId());
                    // Both flags are computed here from the order, so the next screen does not
                    // need the full order.
                    intent.putExtra(
                            "key_isCheryOrder",
                            OrderUtils.isTargetFactoryCar(order)
                    );
                    intent.putExtra(
                            "key_isBydOrder",
                            OrderUtils.isFactoryOneOrTwo(order)
                    );
                    // The status is passed along so the next screen can check it without reloading
                    // the order.
                    intent.putExtra(
                            "orderStatus",
                            order.getKdOrderStatus()
                    );
                    adapter.context.startActivity(intent);


                }

                break;

            }
        }


    }


}
