/*
 * Handles clicks on the completion-order screen by an action code set at construction. Code 0 asks
 * whether to save to the offline cache, code 1 starts location, and any other code asks the user
 * to confirm submission.
 */
package app.order.listener;

import android.view.View;

import com.mellezo.kdntfwb.ui.order.AddCompleteOrderActivity;

import dialog.ConfirmDialog;
import kotlin.jvm.internal.Intrinsics;
import app.order.util.UiHelper;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int action;
    public final AddCompleteOrderActivity activity;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                AddCompleteOrderActivity offlineActivity = this.activity;
                Intrinsics.checkNotNullParameter(offlineActivity, "this$0");
                ConfirmDialog confirmDialog = new ConfirmDialog();
                // Saving is left to the OfflineOrderSaveListener passed to the dialog; the click
                // itself only shows the dialog.
                confirmDialog.create(offlineActivity, "是否保存到离线缓存后再上传?", "确定", "取消", new OfflineOrderSaveListener(offlineActivity), false).show();
                return;
            case 1:
                AddCompleteOrderActivity locationActivity = this.activity;
                Intrinsics.checkNotNullParameter(locationActivity, "this$0");
                // Unlike the other codes, location starts at once, with no confirmation dialog.
                UiHelper.initLocation(locationActivity);
                return;
            default:
                AddCompleteOrderActivity submitActivity = this.activity;
                Intrinsics.checkNotNullParameter(submitActivity, "this$0");
                ConfirmDialog confirmDialog2 = new ConfirmDialog();
                // Submission likewise goes through the OrderSubmitCallback handed to the dialog,
                // not directly from the click.
                confirmDialog2.create(submitActivity, "是否提交竣工单?", "确定", "取消", new OrderSubmitCallback(submitActivity), false).show();
                return;
        }
    }

    public OrderActionClickListener(AddCompleteOrderActivity addCompleteOrderActivity, int action) {
        this.action = action;
        this.activity = addCompleteOrderActivity;
    }
}
