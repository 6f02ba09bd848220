/*
 * Drives paging and the back button for the turnover detail list. Each load-more advances the page
 * counter, then reloads details between the activity's stored month start and its end time for its
 * targetId. The month bounds are set earlier by the month picker.
 */
package app.bill.callbacks;

import app.bill.presenter.TurnoverDetailPresenter;
import com.mellezo.kdntfwb.ui.bill.BillTurnoverDetailListActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class TurnoverDetailListener implements OnLoadMoreListener,
        TopTitleBar.OnTopBarClickListener {
    public final BillTurnoverDetailListActivity activity;

    public TurnoverDetailListener(BillTurnoverDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout it) {
        // Advanced before the request and never reverted here, even when the load fails.
        activity.pageNum++;
        TurnoverDetailPresenter presenter = (TurnoverDetailPresenter) activity.presenter;
        presenter.loadTurnoverDetails(activity.monthStartTime,
                activity.getEndTimeMillis(),
                activity.targetId);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
