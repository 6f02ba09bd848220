/*
 * Opens a list page for a tapped count tab. With type 0 the host is read as OrderCountActivity.
 * Its "离线" tab opens the offline order list, and other tabs open OrderListActivity with the tab
 * name and position. Any other type reads the host as RepairOrderCountActivity and opens
 * RepairListActivity.
 */
package app.order.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.ui.order.OffLineOrderListActivity;
import com.mellezo.kdntfwb.ui.order.OrderCountActivity;
import com.mellezo.kdntfwb.ui.order.OrderListActivity;
import com.mellezo.kdntfwb.ui.repair.RepairListActivity;
import com.mellezo.kdntfwb.ui.repair.RepairOrderCountActivity;

/**
 * 列表项点击监听。type: 0 OrderCountActivity / 其他 RepairOrderCountActivity。
 */
public final class TabClickListener implements AdapterView.OnItemClickListener {
    private final int type;
    /**
     * Stored as Object and cast per type on each click. A host that does not match the type throws
     * ClassCastException at the first tap.
     */
    private final Object host;

    public TabClickListener(BaseActivity activity, int type) {
        this.type = type;
        this.host = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (type) {
            case 0: {
                OrderCountActivity activity = (OrderCountActivity) host;
                String tabName = activity.orderCountItems.get(position).getTabName();
                // A null or empty tab name opens nothing.
                if (TextUtils.isEmpty(tabName)) return;
                // Case-sensitive exact match. The offline list opens without any extras.
                if (kotlin.text.StringsKt.equals("离线", tabName, false)) {
                    activity.startActivity(new Intent(activity, OffLineOrderListActivity.class));
                } else {
                    Intent orderListIntent = new Intent(activity, OrderListActivity.class);
                    orderListIntent.putExtra("menuName", tabName);
                    // Passed as-is here (zero-based). The repair branch below adds 1, so its third
                    // tab (position 2) sends 3.
                    orderListIntent.putExtra("position", position);
                    activity.startActivity(orderListIntent);
                }
                return;
            }
            default: {
                RepairOrderCountActivity activity = (RepairOrderCountActivity) host;
                String tabName = activity.orderCounts.get(position).getTabName();
                if (TextUtils.isEmpty(tabName)) return;
                Intent orderListIntent = new Intent(activity, RepairListActivity.class);
                orderListIntent.putExtra("menuName", tabName);
                orderListIntent.putExtra("position", position + 1);
                activity.startActivity(orderListIntent);
                return;
            }
        }
    }
}
