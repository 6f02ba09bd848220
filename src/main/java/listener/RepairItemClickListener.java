package listener;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.RepairListAdapter;
import com.mellezo.kdntfwb.bean.RepairBean;
import com.mellezo.kdntfwb.ui.repair.AddRepairCompleteActivity;

import app.order.util.UiHelper;
import dialog.ConfirmDialog;

/**
 * A repair row's phone (0: asks, then dials the contact) and complete button (1: opens the
 * completion form once the customer has been contacted).
 */
public final class RepairItemClickListener implements View.OnClickListener {
    public final RepairBean repair;
    public final RepairListAdapter adapter;
    public final int kind;

    public RepairItemClickListener(RepairBean repair, RepairListAdapter adapter, int kind) {
        this.repair = repair;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                if (TextUtils.isEmpty(repair.getContactMobile())) {
                    return;
                }
                new ConfirmDialog().create(adapter.context, "是否拨打：" + repair.getContactMobile(), "确定", "取消", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // ACTION_DIAL only fills in the number; the user places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + repair.getContactMobile()));
                        adapter.context.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                    }
                }, true).show();
                break;
            }
            default: {
                // Completion needs at least one contact record, as on the detail screen.
                if (repair.getLinkTime() >= 1) {
                    Intent intent = new Intent(adapter.context, AddRepairCompleteActivity.class);
                    intent.putExtra("repairId", repair.getId());
                    intent.putExtra("orderStatus", repair.getKdRepairOrderStatus());
                    adapter.context.startActivity(intent);
                } else {
                    UiHelper.showToastResId(adapter.context, R.string.txt_con_note);
                }
                break;
            }
        }
    }
}
