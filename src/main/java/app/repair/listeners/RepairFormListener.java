/*
 * Handles most interactions on the repair completion form of AddRepairCompleteActivity, with kind
 * choosing what the shared methods do. The sfhz radio shows or hides the three charger-swap
 * fields. Photo taps mark one pending upload slot before opening the gallery, and a picked option
 * copies the matching remark into the ms field. A label tap either opens a lazily built, reused
 * ChargingCodeSearchDialog (kind 0) or a date-time picker. The dialog hands its selection to
 * ChargerSelectListener, which fills the swap fields.
 */
package app.repair.listeners;

import android.view.View;
import android.app.Dialog;
import android.widget.EditText;

import app.order.util.UiHelper;
import app.quiz.dialog.ChargingCodeSearchDialog;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.repair.AddRepairCompleteActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesInputLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.InputWithSelectView;
import com.mellezo.kdntfwb.weight.RadioBtnView;

import kotlin.jvm.internal.Intrinsics;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

/**
 * 维修完成表单：充电桩选择、是否换桩、拍照、备注、时间选择。
 */
public final class RepairFormListener implements DesSelectLableView.OnLableSelectListener, RadioBtnView.OnCheckedChangeListener, CameraImgSelectView.CameraImagesSelectListener, OnOptionPickedListener {

    public final AddRepairCompleteActivity activity;

    /**
     * Read by onCameraSelected (3 for qrd, 4 for jzzp, otherwise wxqrd) and by onLabelSelected (0
     * for the charger dialog, otherwise the time picker); the other two methods ignore it.
     */
    public final int kind;

    public RepairFormListener(AddRepairCompleteActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }


    /**
     * 是否换桩
     */
    @Override
    public void onCheckedChanged(boolean z) {
        AddRepairCompleteActivity addRepairCompleteActivity = activity;
        Intrinsics.checkNotNullParameter(addRepairCompleteActivity, "this$0");
        // Unchecking hides the three swap fields but leaves the express field's
        // required flag as it was. Submit checks these fields only while sfhz is checked.
        if (!z) {
            ((DesSelectLableView) addRepairCompleteActivity.findViewByIdCached(R.id.dlCdzbm)).setVisibility(View.GONE);
            ((DesInputLableView) addRepairCompleteActivity.findViewByIdCached(R.id.kddh)).setVisibility(View.GONE);
            ((DesBlackLableView) addRepairCompleteActivity.findViewByIdCached(R.id.dlCdzName)).setVisibility(View.GONE);
            // Returning here limits the steps below to the checked case, where kddh is first
            // marked required and then all three swap fields are made visible.
            return;
        }
        ((DesInputLableView) addRepairCompleteActivity.findViewByIdCached(R.id.kddh)).setRequire(true);
        ((DesSelectLableView) addRepairCompleteActivity.findViewByIdCached(R.id.dlCdzbm)).setVisibility(View.VISIBLE);
        ((DesInputLableView) addRepairCompleteActivity.findViewByIdCached(R.id.kddh)).setVisibility(View.VISIBLE);
        ((DesBlackLableView) addRepairCompleteActivity.findViewByIdCached(R.id.dlCdzName)).setVisibility(View.VISIBLE);
    }

    /**
     * 照片点击
     */
    @Override
    public void onCameraSelected() {
        // Each branch calls resetUploadFlags before setting its own pending flag, then opens the
        // gallery with 1; only the flag differs.
        if (kind == 3) {
            AddRepairCompleteActivity activity2 = this.activity;
            Intrinsics.checkNotNullParameter(activity2, "this$0");
            activity2.resetUploadFlags();
            activity2.qrdPending = true;
            activity2.checkStoragePermissionAndOpenGallery(1);
        } else if (kind == 4) {
            AddRepairCompleteActivity activity3 = this.activity;
            Intrinsics.checkNotNullParameter(activity3, "this$0");
            activity3.resetUploadFlags();
            activity3.jzzpPending = true;
            activity3.checkStoragePermissionAndOpenGallery(1);
        } else {
            AddRepairCompleteActivity activity4 = this.activity;
            Intrinsics.checkNotNullParameter(activity4, "this$0");
            activity4.resetUploadFlags();
            activity4.wxqrdPending = true;
            activity4.checkStoragePermissionAndOpenGallery(1);
        }
    }

    /**
     * 描述选项选中
     */
    @Override
    public void onOptionPicked(int position, Object item) {
        AddRepairCompleteActivity addRepairCompleteActivity = activity;
        Intrinsics.checkNotNullParameter(addRepairCompleteActivity, "this$0");

        // position indexes remarkLabels directly, which matches because RemarkListener gives the
        // picker this same list.
        Object obj = addRepairCompleteActivity.remarkLabels.get(position);

        // The cast to String below assumes every remark label is a String.
        Intrinsics.checkNotNullExpressionValue(obj, "remarks[position]");
        ((InputWithSelectView) addRepairCompleteActivity.findViewByIdCached(R.id.ms)).setContent((String) obj);
    }

    /**
     * 充电桩编码选择或时间选择
     * */
    @Override
    public void onLabelSelected(EditText text) {
        // kind 0 is the charger number label; any other kind treats the tap as a time field and
        // needs a non-null EditText.
        if (kind == 0) {
            // 充电桩编号选择
            AddRepairCompleteActivity addRepairCompleteActivity = activity;
            Intrinsics.checkNotNullParameter(addRepairCompleteActivity, "this$0");
            if (!addRepairCompleteActivity.cdzInfoList.isEmpty()) {
                // The dialog is built once and cached on the activity, so its codes come from
                // cdzInfoList as it was at first open, and later taps reuse it without reloading.
                if (addRepairCompleteActivity.dialog == null) {
                    // 搜索充电桩弹框
                    addRepairCompleteActivity.dialog = new ChargingCodeSearchDialog(addRepairCompleteActivity);
                    ChargingCodeSearchDialog chargingCodeSearchDialog = addRepairCompleteActivity.dialog;
                    Intrinsics.checkNotNull(chargingCodeSearchDialog);
                    chargingCodeSearchDialog.loadChargingCodes(addRepairCompleteActivity.cdzInfoList);
                    ChargingCodeSearchDialog chargingCodeSearchDialog2 = addRepairCompleteActivity.dialog;
                    Intrinsics.checkNotNull(chargingCodeSearchDialog2);
                    chargingCodeSearchDialog2.setOnSureListener(new ChargerSelectListener(addRepairCompleteActivity));
                }

                Dialog dialog = addRepairCompleteActivity.dialog;
                Intrinsics.checkNotNull(dialog);
                // Showing only when not already visible keeps a repeated tap from calling show on
                // an open dialog.
                if (!dialog.isShowing()) {
                    Dialog dialog2 = addRepairCompleteActivity.dialog;
                    Intrinsics.checkNotNull(dialog2);
                    dialog2.show();
                }
            } else {
                // An empty charger list shows a toast and never creates the dialog.
                addRepairCompleteActivity.showToast("暂无充电桩库存");
            }
        } else {
            AddRepairCompleteActivity addRepairCompleteActivity2 = this.activity;
            Intrinsics.checkNotNullParameter(addRepairCompleteActivity2, "this$0");
            // The EditText is checked here and a null one throws, whereas RemarkListener's time
            // handler only checks the expression value.
            Intrinsics.checkNotNull(text);
            UiHelper.showDatimePicker(addRepairCompleteActivity2, text);
        }
    }
}
