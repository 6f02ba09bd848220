package app.bill.callbacks;

import app.bill.presenter.NegativeRewardPresenter;
import com.mellezo.kdntfwb.ui.bill.BillNegativeRewardActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import s2.i_2;
import w2.b_2;

/**
 * Handles title-bar back presses and calls of f for BillNegativeRewardActivity.
 */
public final class NegativeRewardListener implements b_2,
        TopTitleBar.OnTopBarClickListener {
    public final BillNegativeRewardActivity activity;

    public NegativeRewardListener(BillNegativeRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(i_2 it) {
        // Each call of f raises pageNum by one before the params are built; nothing in this class
        // resets it.
        activity.pageNum++;
        NegativeRewardPresenter presenter = (NegativeRewardPresenter) activity.presenter;
        presenter.loadNegativeRewards(activity.buildRequestParams(), true);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
