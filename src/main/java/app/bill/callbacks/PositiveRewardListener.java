package app.bill.callbacks;

import app.bill.presenter.PositiveRewardPresenter;
import com.mellezo.kdntfwb.ui.bill.BillPositiveRewardActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import s2.i_2;
import w2.b_2;

public final class PositiveRewardListener implements b_2,
        TopTitleBar.OnTopBarClickListener {
    public final BillPositiveRewardActivity activity;

    public PositiveRewardListener(BillPositiveRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(i_2 it) {
        // pageNum is raised by one before buildParams runs; this class never resets it, so pages
        // only move forward.
        activity.pageNum++;
        PositiveRewardPresenter presenter = (PositiveRewardPresenter) activity.presenter;
        presenter.loadPositiveRewards(activity.buildParams(), true);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
