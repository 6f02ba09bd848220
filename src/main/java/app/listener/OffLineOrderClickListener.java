package app.listener;

import android.text.TextUtils;
import android.view.View;

import app.check.NullChecks;
import app.order.util.OrderUtils;
import app.order.util.UiHelper;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.OffLineOrderListAdapter;
import com.mellezo.kdntfwb.bean.KdWorkerLiXianOrderVos;

public final class OffLineOrderClickListener implements View.OnClickListener {


    /**
     * 0 calls confirmCall; 1 and any other value run the upload checks.
     */
    public final int kind;
    public final OffLineOrderListAdapter adapter;
    public final KdWorkerLiXianOrderVos order;

    public OffLineOrderClickListener(OffLineOrderListAdapter offLineOrderListAdapter, KdWorkerLiXianOrderVos order, int i) {
        this.kind = i;
        this.adapter = offLineOrderListAdapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {


        switch (kind) {
            case 0: {
                OffLineOrderListAdapter adapter = this.adapter;
                KdWorkerLiXianOrderVos order = this.order;
                NullChecks.checkParameterNotNull(adapter, "this$0");
                NullChecks.checkParameterNotNull(order, "$order");

                adapter.confirmCall(order);

                break;

            }
            case 1:
            default: {
                OffLineOrderListAdapter adapter = this.adapter;
                KdWorkerLiXianOrderVos order = this.order;
                NullChecks.checkParameterNotNull(adapter, "this$0");
                NullChecks.checkParameterNotNull(order, "$order");

                // The checks run in order, and the first failure shows its message and returns.
                // Upload is reached only if all of them pass.
                if (!adapter.isFilled(order.getId())) {
                    UiHelper.showToast(adapter.context, "请先填写离线竣工单");
                    return;
                }
                if (order.isDj() == 1) {
                    UiHelper.showToastResId(adapter.context, R.string.feature_no_opened_device);
                    return;
                }
                order.isElec();
                // A non-empty hint for the order status blocks the upload and is shown as it is.
                String inspectionHint = OrderUtils.getInspectionHint(order.getKdOrderStatus());
                if (!TextUtils.isEmpty(inspectionHint)) {
                    UiHelper.showToast(adapter.context, inspectionHint);
                    return;
                }
                OffLineOrderListAdapter.OnUploadClickListener uploadClickListener = adapter.uploadClickListener;
                // If all checks pass but no listener is set, nothing happens.
                if (uploadClickListener != null) uploadClickListener.onUploadClick(order.getId());

                break;

            }
        }


    }


}
