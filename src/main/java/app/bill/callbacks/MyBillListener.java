/*
 * Serves the bill screen's pull-to-refresh and its title-bar back button. A refresh reloads bills
 * through the activity with false, whereas the month picker passes true. The back button closes
 * the activity.
 */
package app.bill.callbacks;

import com.mellezo.kdntfwb.ui.bill.MyBillActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class MyBillListener implements TopTitleBar.OnTopBarClickListener, OnRefreshListener {
    public final MyBillActivity activity;

    public MyBillListener(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout it) {
        activity.refreshBills(false);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
