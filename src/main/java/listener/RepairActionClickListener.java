package listener;

import android.content.Intent;
import android.view.View;

import com.mellezo.kdntfwb.adapter.RepairListAdapter;
import com.mellezo.kdntfwb.bean.RepairBean;
import com.mellezo.kdntfwb.ui.repair.RepairContactActivity;
import com.mellezo.kdntfwb.ui.repair.RepairDetailActivity;

/** A repair row's contact button (0: the contact records) and body (1: the repair's detail). */
public final class RepairActionClickListener implements View.OnClickListener {
    public final RepairListAdapter adapter;
    public final RepairBean repair;
    public final int kind;

    public RepairActionClickListener(RepairListAdapter adapter, RepairBean repair, int kind) {
        this.adapter = adapter;
        this.repair = repair;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (kind == 0) {
            intent = new Intent(adapter.context, RepairContactActivity.class);
            intent.putExtra("repairId", repair.getId());
            intent.putExtra("orderStatus", repair.getKdRepairOrderStatus());
        } else {
            intent = new Intent(adapter.context, RepairDetailActivity.class);
            intent.putExtra("id", repair.getId());
        }
        adapter.context.startActivity(intent);
    }
}
