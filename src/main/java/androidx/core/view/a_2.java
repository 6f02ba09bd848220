package androidx.core.view;

import android.widget.EditText;

import app.order.util.UiHelper;
import app.presenter.ChargingStationPresenter;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.mellezo.kdntfwb.ui.other.ChargingStationFragment;
import com.mellezo.kdntfwb.ui.repair.AddRepairContactActivity;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.Locale;

/**
 * The app's merged listeners: field b is the host, the case number says what the event does there.
 * Case 23 (the face check's camera frames) is handled by FaceVerifyPreviewCallback, which reads b.
 */
public final class a_2 implements OnDatimePickedListener, OnRefreshListener, OnLoadMoreListener,
        TopTitleBar.OnTopBarClickListener, DesSelectLableView.OnLableSelectListener {
    public final Object b;
    public final int which;

    public a_2(Object host, int which) {
        this.b = host;
        this.which = which;
    }

    @Override
    public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
        switch (which) {
            case 28:
                ((EditText) b).setText(String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d:%02d",
                        year, month, day, hour, minute, second));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        switch (which) {
            case 10: {
                com.mellezo.kdntfwb.ui.bill.BillCdzOverdueUseActivity activity = (com.mellezo.kdntfwb.ui.bill.BillCdzOverdueUseActivity) b;
                activity.pageNum = 1;
                ((app.bill.presenter.PunishChaoQiZhengPresenter) activity.presenter).loadPunishChaoQiZheng(activity.buildParams(), false);
                break;
            }
            case 11: {
                com.mellezo.kdntfwb.ui.bill.BillDefectiveProductClaimentActivity activity = (com.mellezo.kdntfwb.ui.bill.BillDefectiveProductClaimentActivity) b;
                activity.pageNum = 1;
                ((app.bill.presenter.BuLiangPinPresenter) activity.presenter).loadBuLiangPin(activity.buildRequestParams(), false);
                break;
            }
            case 13: {
                com.mellezo.kdntfwb.ui.bill.BillOrderListActivity activity = (com.mellezo.kdntfwb.ui.bill.BillOrderListActivity) b;
                activity.pageNum = 1;
                ((app.bill.presenter.BillOrderPresenter) activity.presenter).loadBillOrders(activity.buildRequestParams(), false);
                break;
            }
            case 22: {
                ChargingStationFragment fragment = (ChargingStationFragment) b;
                ((ChargingStationPresenter) fragment.presenter).loadChargingStations(fragment.buildParams(true), false);
                break;
            }
            case 25: {
                com.mellezo.kdntfwb.ui.repair.RepairDetailActivity activity = (com.mellezo.kdntfwb.ui.repair.RepairDetailActivity) b;
                ((app.presenter.RepairDetailPresenter) activity.presenter).loadRepairDetail(activity.orderId, false);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        switch (which) {
            case 26: {
                com.mellezo.kdntfwb.ui.repair.RepairListFragment fragment = (com.mellezo.kdntfwb.ui.repair.RepairListFragment) b;
                fragment.pageNum++;
                ((app.presenter.RepairListPresenter) fragment.presenter).loadRepairList(fragment.buildRequestParams(false), false);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        switch (which) {
            case 9:
            case 12:
                // BankAccountManagerActivity (9) and BillDetailActivity (12): back closes the screen.
                ((android.app.Activity) b).finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLabelSelected(EditText editText) {
        switch (which) {
            case 24:
                UiHelper.showDatimePicker((AddRepairContactActivity) b, editText);
                break;
            default:
                break;
        }
    }
}
