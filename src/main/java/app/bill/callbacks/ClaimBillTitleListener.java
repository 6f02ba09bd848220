package app.bill.callbacks;

import app.bill.presenter.PunishChaoQiFuPresenter;
import app.presenter.BaseNetworkPresenter;
import com.mellezo.kdntfwb.ui.bill.BillCdzClaimentActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import kotlin.jvm.internal.Intrinsics;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The back button finishes the screen. Load-more requests the following page of claim records.
 */
public final class ClaimBillTitleListener implements TopTitleBar.OnTopBarClickListener, OnLoadMoreListener {
    public final BillCdzClaimentActivity activity;

    public ClaimBillTitleListener(BillCdzClaimentActivity activity) {
        this.activity = activity;
    }

    @Override // TopTitleBar.OnTopBarClickListener
    public void onLeftClick() {
        BillCdzClaimentActivity this$0 = this.activity;
        int i = BillCdzClaimentActivity.NO_ID;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override // OnLoadMoreListener
    public void onLoadMore(RefreshLayout refreshLayout) {
        BillCdzClaimentActivity this$0 = this.activity;
        int i = BillCdzClaimentActivity.NO_ID;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // Incremented before buildParams() so the request carries the new page number.
        this$0.pageNum++;
        BaseNetworkPresenter presenter = this$0.presenter;
        // A null presenter fails here, before any request is built.
        Intrinsics.checkNotNull(presenter);
        ((PunishChaoQiFuPresenter) presenter).loadPunishChaoQiFu(this$0.buildParams(), true);
    }
}
