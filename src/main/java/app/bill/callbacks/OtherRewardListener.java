package app.bill.callbacks;

import app.bill.presenter.OtherRewardPresenter;
import com.mellezo.kdntfwb.ui.bill.BillOtherRewardActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import s2.i_2;
import w2.b_2;

public final class OtherRewardListener implements b_2,
        TopTitleBar.OnTopBarClickListener {
    public final BillOtherRewardActivity activity;

    public OtherRewardListener(BillOtherRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(i_2 it) {
        // pageNum is raised first; isPunish is read at call time, so the request follows the
        // activity's current mode.
        activity.pageNum++;
        OtherRewardPresenter presenter = (OtherRewardPresenter) activity.presenter;
        presenter.loadOtherRewards(activity.buildParams(), true, activity.isPunish);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
