/*
 * Drives paging and the back button for the bill order list. Each load-more advances the
 * activity's page counter, then asks BillOrderPresenter to load the params built from the
 * activity, with true as the second argument.
 */
package app.bill.callbacks;

import app.bill.presenter.BillOrderPresenter;
import com.mellezo.kdntfwb.ui.bill.BillOrderListActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class OrderListListener implements OnLoadMoreListener,
        TopTitleBar.OnTopBarClickListener {
    public final BillOrderListActivity activity;

    public OrderListListener(BillOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout it) {
        // Incremented before buildRequestParams is called and never reverted here, even when the
        // request fails.
        activity.pageNum++;
        BillOrderPresenter presenter = (BillOrderPresenter) activity.presenter;
        presenter.loadBillOrders(activity.buildRequestParams(), true);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
