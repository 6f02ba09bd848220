package app.bill.callbacks;

import app.bill.presenter.BillOrderPresenter;
import com.mellezo.kdntfwb.ui.bill.BillOrderListActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import s2.i_2;
import w2.b_2;

public final class OrderListListener implements b_2,
        TopTitleBar.OnTopBarClickListener {
    public final BillOrderListActivity activity;

    public OrderListListener(BillOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(i_2 it) {
        // pageNum goes up by one before buildRequestParams runs, and nothing in this class ever
        // sets it back.
        activity.pageNum++;
        BillOrderPresenter presenter = (BillOrderPresenter) activity.presenter;
        presenter.loadBillOrders(activity.buildRequestParams(), true);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
