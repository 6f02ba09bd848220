package androidx.constraintlayout.core.state;

import android.widget.EditText;

import app.bill.presenter.NegativeRewardPresenter;
import app.bill.presenter.PunishDetailPresenter;
import app.order.util.UiHelper;
import app.presenter.ChargingStationPresenter;
import com.mellezo.kdntfwb.ui.bill.BillCustomerClaimentActivity;
import com.mellezo.kdntfwb.ui.bill.BillNegativeRewardActivity;
import com.mellezo.kdntfwb.ui.message.MessageActivity;
import com.mellezo.kdntfwb.ui.message.MessageDetailActivity;
import com.mellezo.kdntfwb.ui.other.ChargingStationFragment;
import com.mellezo.kdntfwb.ui.repair.AddRepairContactActivity;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import messagepresenter.MessagePresenter;

/** The app's merged listeners: the case number says what the event does in the host. */
public final class a_2 implements OnRefreshListener, OnLoadMoreListener,
        TopTitleBar.OnTopBarClickListener, DesSelectLableView.OnLableSelectListener {
    public final Object host;
    public final int which;

    public a_2(Object host, int which) {
        this.host = host;
        this.which = which;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        switch (which) {
            case 7: {
                com.mellezo.kdntfwb.ui.bill.BankAccountManagerActivity activity = (com.mellezo.kdntfwb.ui.bill.BankAccountManagerActivity) host;
                ((app.bill.presenter.BankAccountPresenter) activity.presenter).loadBankAccount(activity.accountId);
                break;
            }
            case 8: {
                com.mellezo.kdntfwb.ui.bill.BillCdzClaimentActivity activity = (com.mellezo.kdntfwb.ui.bill.BillCdzClaimentActivity) host;
                activity.pageNum = 1;
                ((app.bill.presenter.PunishChaoQiFuPresenter) activity.presenter).loadPunishChaoQiFu(activity.buildParams(), false);
                break;
            }
            case 9: {
                BillCustomerClaimentActivity activity = (BillCustomerClaimentActivity) host;
                activity.pageNum = 1;
                ((PunishDetailPresenter) activity.presenter).loadPunishDetail(activity.buildParams(), false);
                break;
            }
            case 10: {
                BillNegativeRewardActivity activity = (BillNegativeRewardActivity) host;
                activity.pageNum = 1;
                ((NegativeRewardPresenter) activity.presenter).loadNegativeRewards(activity.buildRequestParams(), false);
                break;
            }
            case 17: {
                MessageActivity activity = (MessageActivity) host;
                ((MessagePresenter) activity.presenter).loadMessages(activity.buildQueryParams(true), false);
                break;
            }
            case 24: {
                com.mellezo.kdntfwb.ui.repair.RepairContactActivity activity = (com.mellezo.kdntfwb.ui.repair.RepairContactActivity) host;
                ((app.presenter.RepairContactPresenter) activity.presenter).loadRepairContacts(activity.repairId);
                break;
            }
            case 25: {
                com.mellezo.kdntfwb.ui.repair.RepairListFragment fragment = (com.mellezo.kdntfwb.ui.repair.RepairListFragment) host;
                ((app.presenter.RepairListPresenter) fragment.presenter).loadRepairList(fragment.buildRequestParams(true), false);
                break;
            }
            case 26:
                ((app.presenter.RepairCountPresenter) ((com.mellezo.kdntfwb.ui.repair.RepairOrderCountActivity) host).presenter).loadRepairCount(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        switch (which) {
            case 22: {
                ChargingStationFragment fragment = (ChargingStationFragment) host;
                fragment.pageNum++;
                ((ChargingStationPresenter) fragment.presenter).loadChargingStations(fragment.buildParams(false), false);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        switch (which) {
            case 18:
                ((MessageDetailActivity) host).finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLabelSelected(EditText editText) {
        switch (which) {
            case 23:
                UiHelper.showDatimePicker((AddRepairContactActivity) host, editText);
                break;
            default:
                break;
        }
    }
}
