/*
 * Receives the charging pile chosen in ChargingCodeSearchDialog and writes it into
 * AddRepairCompleteActivity. Its new number goes into the dlCdzbm field, its name into dlCdzName,
 * and its id into cdzId.
 */
package app.repair.listeners;

import app.quiz.dialog.ChargingCodeSearchDialog;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.CdzInfoBean;
import com.mellezo.kdntfwb.ui.repair.AddRepairCompleteActivity;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;

/**
 * 充电桩选择确认：填充编码与名称。
 */
public final class ChargerSelectListener implements ChargingCodeSearchDialog.ChargingCodeSelectListener {

    public final AddRepairCompleteActivity activity;

    public ChargerSelectListener(AddRepairCompleteActivity activity) {
        this.activity = activity;
    }

    /**
     * 选择充电桩确认
     * */
    @Override
    public void onChargingCodeSelected(CdzInfoBean cdzInfoBean) {
        String str = cdzInfoBean.getElecInNewNo();
        AddRepairCompleteActivity addRepairCompleteActivity = activity;
        String className = addRepairCompleteActivity.className;
        ((DesSelectLableView) this.activity.findViewByIdCached(R.id.dlCdzbm)).setContent(str);
        ((DesBlackLableView) this.activity.findViewByIdCached(R.id.dlCdzName)).setContent(cdzInfoBean.getElecName());
        // Submission sends cdzId as elecId, and a value of 0 there is sent as null, so this id
        // marks that a pile was picked.
        this.activity.cdzId = cdzInfoBean.getId();
    }
}
