/*
 * Drives paging and the back button for the other-reward list. Each load-more advances the page
 * counter, then asks OtherRewardPresenter to load with the activity's params and true. The
 * activity's isPunish value is forwarded unchanged.
 */
package app.bill.callbacks;

import app.bill.presenter.OtherRewardPresenter;
import com.mellezo.kdntfwb.ui.bill.BillOtherRewardActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class OtherRewardListener implements OnLoadMoreListener,
        TopTitleBar.OnTopBarClickListener {
    public final BillOtherRewardActivity activity;

    public OtherRewardListener(BillOtherRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout it) {
        // Advanced before buildParams runs; nothing here undoes it if the load fails.
        activity.pageNum++;
        OtherRewardPresenter presenter = (OtherRewardPresenter) activity.presenter;
        presenter.loadOtherRewards(activity.buildParams(), true, activity.isPunish);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
