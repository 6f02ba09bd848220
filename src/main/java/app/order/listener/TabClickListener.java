package app.order.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.ui.order.OrderCountActivity;
import com.mellezo.kdntfwb.ui.repair.RepairListActivity;
import com.mellezo.kdntfwb.ui.repair.RepairOrderCountActivity;

/**
 * 列表项点击监听。type: 0 OrderCountActivity / 其他 RepairOrderCountActivity。
 */
public final class TabClickListener implements AdapterView.OnItemClickListener {
    private final int type;
    private final Object host;

    /**
     * onItemClick casts host by type. Type 0 needs an OrderCountActivity and any other type needs
     * a RepairOrderCountActivity, or a ClassCastException is thrown.
     */
    public TabClickListener(BaseActivity activity, int type) {
        this.type = type;
        this.host = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (type) {
            default: {
                RepairOrderCountActivity activity = (RepairOrderCountActivity) host;
                String tabName = activity.orderCounts.get(position).getTabName();
                if (TextUtils.isEmpty(tabName)) return;
                Intent orderListIntent = new Intent(activity, RepairListActivity.class);
                orderListIntent.putExtra("menuName", tabName);
                // Repair lists get the position plus one, so item 0 sends 1. Order lists above get
                // it unchanged.
                orderListIntent.putExtra("position", position + 1);
                activity.startActivity(orderListIntent);
                return;
            }
        }
    }
}
