/*
 * Drives paging and the back button for the negative-reward list. Each load-more advances the
 * activity's page counter, then asks the presenter to load with freshly built params and true as
 * the second argument.
 */
package app.bill.callbacks;

import app.bill.presenter.NegativeRewardPresenter;
import com.mellezo.kdntfwb.ui.bill.BillNegativeRewardActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class NegativeRewardListener implements OnLoadMoreListener,
        TopTitleBar.OnTopBarClickListener {
    public final BillNegativeRewardActivity activity;

    public NegativeRewardListener(BillNegativeRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout it) {
        // The counter lives on the activity and is advanced before the params are built; nothing
        // here rolls it back if the load fails.
        activity.pageNum++;
        // The cast assumes the activity's presenter is a NegativeRewardPresenter.
        NegativeRewardPresenter presenter = (NegativeRewardPresenter) activity.presenter;
        presenter.loadNegativeRewards(activity.buildRequestParams(), true);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
