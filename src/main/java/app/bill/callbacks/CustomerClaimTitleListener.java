package app.bill.callbacks;

import app.bill.presenter.PunishDetailPresenter;
import app.presenter.BaseNetworkPresenter;
import com.mellezo.kdntfwb.ui.bill.BillCustomerClaimentActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import kotlin.jvm.internal.Intrinsics;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The back button closes the screen. Load-more asks PunishDetailPresenter for one more page.
 */
public final class CustomerClaimTitleListener implements TopTitleBar.OnTopBarClickListener, OnLoadMoreListener {
    public final BillCustomerClaimentActivity activity;

    public CustomerClaimTitleListener(BillCustomerClaimentActivity activity) {
        this.activity = activity;
    }

    @Override // TopTitleBar.OnTopBarClickListener
    public void onLeftClick() {
        BillCustomerClaimentActivity this$0 = this.activity;
        int i = BillCustomerClaimentActivity.NO_ID;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override // OnLoadMoreListener
    public void onLoadMore(RefreshLayout refreshLayout) {
        BillCustomerClaimentActivity this$0 = this.activity;
        int i = BillCustomerClaimentActivity.NO_ID;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // pageNum rises before the params are built, so this request targets the next page.
        this$0.pageNum++;
        BaseNetworkPresenter presenter = this$0.presenter;
        // Load-more cannot run before the presenter is set.
        Intrinsics.checkNotNull(presenter);
        ((PunishDetailPresenter) presenter).loadPunishDetail(this$0.buildParams(), true);
    }
}
