package app.bill.callbacks;

import android.content.Intent;
import android.view.View;

import com.mellezo.kdntfwb.ui.bill.BillDetailActivity;
import com.mellezo.kdntfwb.ui.bill.BillOrderListActivity;
import com.mellezo.kdntfwb.ui.bill.BillPositiveRewardActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * actionType 0 opens the positive reward screen, and any other value opens the order list. Both
 * pass billId as the "id" extra.
 */
public final class BillDetailClickListener implements View.OnClickListener {
    public final int actionType;
    public final BillDetailActivity activity;

    public BillDetailClickListener(BillDetailActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override // View.OnClickListener
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                BillDetailActivity this$0 = this.activity;
                int i = BillDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A billId of 0 makes the click do nothing, so no screen opens without an id.
                if (0L != this$0.billId) {
                    Intent intent = new Intent(this$0, BillPositiveRewardActivity.class);
                    intent.putExtra("id", this$0.billId);
                    this$0.startActivity(intent);
                    return;
                }
                return;
            }
            default: {
                BillDetailActivity this$02 = this.activity;
                int i2 = BillDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (0L != this$02.billId) {
                    Intent intent2 = new Intent(this$02, BillOrderListActivity.class);
                    intent2.putExtra("id", this$02.billId);
                    this$02.startActivity(intent2);
                    return;
                }
                return;
            }
        }
    }
}
