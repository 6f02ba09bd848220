package app.bill.callbacks;

import app.bill.presenter.TurnoverDetailPresenter;
import com.mellezo.kdntfwb.ui.bill.BillTurnoverDetailListActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import s2.i_2;
import w2.b_2;

public final class TurnoverDetailListener implements b_2,
        TopTitleBar.OnTopBarClickListener {
    public final BillTurnoverDetailListActivity activity;

    public TurnoverDetailListener(BillTurnoverDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(i_2 it) {
        // pageNum is raised first; the request itself carries only the month start, end time and
        // targetId, with no page argument.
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
