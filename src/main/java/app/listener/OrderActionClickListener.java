package app.listener;

import android.content.Intent;
import android.view.View;

import app.check.NullChecks;
import app.order.util.OrderUtils;
import app.order.util.UiHelper;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.OrderListAdapter;
import com.mellezo.kdntfwb.bean.OrderBean;
import com.mellezo.kdntfwb.ui.order.AddSurveyInfoActivity;
import com.mellezo.kdntfwb.ui.order.OrderDetailActivity;

public final class OrderActionClickListener implements View.OnClickListener {


    /**
     * The two-argument constructor always gives 0. The three-argument one stores any value: 1
     * opens the survey, and anything other than 0 or 1 opens the detail screen.
     */
    public final int kind;
    public final OrderListAdapter adapter;
    public final OrderBean order;

    public OrderActionClickListener(OrderListAdapter orderListAdapter, OrderBean orderBean) {
        this.kind = 0;
        this.adapter = orderListAdapter;
        this.order = orderBean;
    }

    public OrderActionClickListener(OrderBean orderBean, OrderListAdapter orderListAdapter, int i) {
        this.kind = i;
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

                orderListAdapter.checkOrderState(order);

                break;

            }
            case 1: {
                OrderBean order = this.order;
                OrderListAdapter adapter = this.adapter;
                NullChecks.checkParameterNotNull(order, "$order");
                NullChecks.checkParameterNotNull(adapter, "this$0");
                // Orders with isDj equal to 1 are blocked before any other check.
                if (order.isDj() == 1) {
                    UiHelper.showToastResId(adapter.context, R.string.feature_no_opened_device);
                } else if (order.getLinkTime() >= 1) {
                    Intent intent = new Intent(adapter.context, AddSurveyInfoActivity.class);
                    intent.putExtra("orderId", order.getId());
                    intent.putExtra(
                            "key_isCheryOrder",
                            OrderUtils.isTargetFactoryCar(order)
                    );
                    intent.putExtra("key_isBydOrder", OrderUtils.isFactoryOneOrTwo(order));
                    intent.putExtra("orderStatus", order.getKdOrderStatus());
                    adapter.context.startActivity(intent);
                } else {
                    UiHelper.showToastResId(adapter.context, R.string.order_contact_first);
                }

                break;

            }
            case 2:
            default: {
                OrderBean order = this.order;
                OrderListAdapter adapter = this.adapter;
                NullChecks.checkParameterNotNull(order, "$order");
                NullChecks.checkParameterNotNull(adapter, "this$0");
                if (order.isDj() == 1) {
                    UiHelper.showToastResId(adapter.context, R.string.feature_no_opened_device);
                } else {
                    // The detail screen only receives the id, unlike the survey screen, which also
                    // gets flags and status.
                    Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
                    intent.putExtra("orderId", order.getId());
                    adapter.context.startActivity(intent);
                }

                break;

            }
        }


    }


}
