/*
 * Drives paging and the back button for the positive-reward list. Each load-more advances the
 * activity's page counter, then asks PositiveRewardPresenter to load with the activity's params
 * and true as the second argument.
 */
package app.bill.callbacks;

import app.bill.presenter.PositiveRewardPresenter;
import com.mellezo.kdntfwb.ui.bill.BillPositiveRewardActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class PositiveRewardListener implements OnLoadMoreListener,
        TopTitleBar.OnTopBarClickListener {
    public final BillPositiveRewardActivity activity;

    public PositiveRewardListener(BillPositiveRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout it) {
        // The counter is bumped before buildParams runs and stays advanced if the load fails.
        activity.pageNum++;
        PositiveRewardPresenter presenter = (PositiveRewardPresenter) activity.presenter;
        presenter.loadPositiveRewards(activity.buildParams(), true);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
