package app.bill.callbacks;

import app.bill.presenter.PunishChaoQiZhengPresenter;
import app.presenter.BaseNetworkPresenter;
import com.mellezo.kdntfwb.ui.bill.BillCdzOverdueUseActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import kotlin.jvm.internal.Intrinsics;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The back button closes the screen. Load-more fetches the next page through
 * PunishChaoQiZhengPresenter.
 */
public final class OverdueUseTitleListener implements TopTitleBar.OnTopBarClickListener, OnLoadMoreListener {
    public final BillCdzOverdueUseActivity activity;

    public OverdueUseTitleListener(BillCdzOverdueUseActivity activity) {
        this.activity = activity;
    }

    @Override // TopTitleBar.OnTopBarClickListener
    public void onLeftClick() {
        BillCdzOverdueUseActivity this$0 = this.activity;
        int i = BillCdzOverdueUseActivity.NO_ID;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override // OnLoadMoreListener
    public void onLoadMore(RefreshLayout refreshLayout) {
        BillCdzOverdueUseActivity this$0 = this.activity;
        int i = BillCdzOverdueUseActivity.NO_ID;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // The page number goes up first so buildParams() includes it in this request.
        this$0.pageNum++;
        BaseNetworkPresenter presenter = this$0.presenter;
        // The presenter must already exist when load-more fires.
        Intrinsics.checkNotNull(presenter);
        ((PunishChaoQiZhengPresenter) presenter).loadPunishChaoQiZheng(this$0.buildParams(), true);
    }
}
