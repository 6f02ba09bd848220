package app.bill.callbacks;

import app.bill.presenter.BuLiangPinPresenter;
import app.presenter.BaseNetworkPresenter;
import com.mellezo.kdntfwb.ui.bill.BillDefectiveProductClaimentActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import kotlin.jvm.internal.Intrinsics;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The back button finishes the activity. Load-more pulls the next page through
 * BuLiangPinPresenter.
 */
public final class DefectiveProductTitleListener implements TopTitleBar.OnTopBarClickListener, OnLoadMoreListener {
    public final BillDefectiveProductClaimentActivity activity;

    public DefectiveProductTitleListener(BillDefectiveProductClaimentActivity activity) {
        this.activity = activity;
    }

    @Override // TopTitleBar.OnTopBarClickListener
    public void onLeftClick() {
        BillDefectiveProductClaimentActivity this$0 = this.activity;
        int i = BillDefectiveProductClaimentActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override // OnLoadMoreListener
    public void onLoadMore(RefreshLayout refreshLayout) {
        BillDefectiveProductClaimentActivity this$0 = this.activity;
        int i = BillDefectiveProductClaimentActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // Advanced before buildRequestParams(), which reads it for this request.
        this$0.pageNum++;
        BaseNetworkPresenter presenter = this$0.presenter;
        // Requires a presenter to be attached before the list can load more.
        Intrinsics.checkNotNull(presenter);
        ((BuLiangPinPresenter) presenter).loadBuLiangPin(this$0.buildRequestParams(), true);
    }
}
