/*
 * Drives paging and the back button for the charge payment history list. Each load-more advances
 * the activity's page counter, then asks ZxChargePresenter to load with params rebuilt from the
 * activity.
 */
package app.bill.callbacks;

import app.bill.presenter.ZxChargePresenter;
import com.mellezo.kdntfwb.ui.bill.BillZxChargePayHisListActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class ZxChargePayHisListener implements OnLoadMoreListener,
        TopTitleBar.OnTopBarClickListener {
    public final BillZxChargePayHisListActivity activity;

    public ZxChargePayHisListener(BillZxChargePayHisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout it) {
        // Incremented before buildRequestParams is called and not rolled back here if the load
        // fails.
        activity.pageNum++;
        ZxChargePresenter presenter = (ZxChargePresenter) activity.presenter;
        presenter.loadZxCharges(activity.buildRequestParams());
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
