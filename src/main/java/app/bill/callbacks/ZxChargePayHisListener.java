package app.bill.callbacks;

import app.bill.presenter.ZxChargePresenter;
import com.mellezo.kdntfwb.ui.bill.BillZxChargePayHisListActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import s2.i_2;
import w2.b_2;

public final class ZxChargePayHisListener implements b_2,
        TopTitleBar.OnTopBarClickListener {
    public final BillZxChargePayHisListActivity activity;

    public ZxChargePayHisListener(BillZxChargePayHisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(i_2 it) {
        // pageNum is raised before buildRequestParams runs; unlike the other lists, no extra flag
        // goes with the request.
        activity.pageNum++;
        ZxChargePresenter presenter = (ZxChargePresenter) activity.presenter;
        presenter.loadZxCharges(activity.buildRequestParams());
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
