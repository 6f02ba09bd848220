package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.check.NullChecks;
import app.order.util.OrderUtils;
import app.order.util.UiHelper;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.OffLineOrderListAdapter;
import com.mellezo.kdntfwb.bean.KdWorkerLiXianOrderVos;
import com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity;

public final class OffLineOrderItemClickListener implements View.OnClickListener {


    /**
     * Set by which constructor is used: (adapter, order) gives 0, (order, adapter) gives 1.
     */
    public final int kind;
    public final OffLineOrderListAdapter adapter;
    public final KdWorkerLiXianOrderVos order;

    public OffLineOrderItemClickListener(OffLineOrderListAdapter offLineOrderListAdapter, KdWorkerLiXianOrderVos kdWorkerLiXianOrderVos) {
        this.kind = 0;
        this.adapter = offLineOrderListAdapter;
        this.order = kdWorkerLiXianOrderVos;
    }

    public OffLineOrderItemClickListener(KdWorkerLiXianOrderVos order, OffLineOrderListAdapter offLineOrderListAdapter) {
        this.kind = 1;
        this.order = order;
        this.adapter = offLineOrderListAdapter;
    }

    @Override
    public final void onClick(View v) {


        switch (kind)
        {

            case 0: {
                OffLineOrderListAdapter adapter = this.adapter;
                KdWorkerLiXianOrderVos order = this.order;
                NullChecks.checkParameterNotNull(adapter, "this$0");
                NullChecks.checkParameterNotNull(order, "$order");

                adapter.confirmCall(order);

                break;
                
            }
            case 1:
            default:
            {
                KdWorkerLiXianOrderVos order = this.order;
                OffLineOrderListAdapter adapter = this.adapter;
                NullChecks.checkParameterNotNull(order, "$order");
                NullChecks.checkParameterNotNull(adapter, "this$0");
                // Orders with isDj equal to 1 only get a message and never open the form.
                if (order.isDj() == 1) {
                    UiHelper.showToastResId(adapter.context, R.string.feature_no_opened_device);
                } else {
                    order.isElec();
                    // A non-empty hint stops navigation and is shown as the message.
                    String inspectionHint = OrderUtils.getInspectionHint(order.getKdOrderStatus());
                    if (!TextUtils.isEmpty(inspectionHint)) {
                        UiHelper.showToast(adapter.context, inspectionHint);
                        return;
                    }
                    Intent intent = new Intent(adapter.context, AddOffLineCompleteOrderActivity.class);
                    intent.putExtra("orderId", order.getId());
                    // True only when factory id is 3, system source equals "10.0" and car brand
                    // equals "1001"; a null source or brand gives false.
                    intent.putExtra("key_isCheryOrder",
                            order.getKdFactoryId() == 3 &&
                                    !TextUtils.isEmpty(order.getSystemSource()) &&
                                    "10.0".equals(order.getSystemSource()) &&
                                    !TextUtils.isEmpty(order.getCarBrand()) &&
                                    "1001".equals(order.getCarBrand()));
                    // The full order is serialized to JSON, so the next screen gets every field,
                    // not just the id.
                    intent.putExtra("orderDetail", new Gson().toJson(order));
                    // Marks that the form was not opened from the order screen.
                    intent.putExtra("isFromOrder", false);
                    adapter.context.startActivity(intent);
                }


                break;
                
            }
        }




    }


}
