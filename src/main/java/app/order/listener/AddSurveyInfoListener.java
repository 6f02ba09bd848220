/*
 * Dispatches the survey-info screen's widget events to AddSurveyInfoActivity according to kind.
 * The radio switch shows dsBzTime when checked and hides it otherwise. A label tap opens a
 * parking-status picker, a charging-code search dialog or a date-time picker. A camera tap clears
 * the activity's upload flags, marks which image is being chosen, and asks for storage permission
 * before opening the gallery.
 */
package app.order.listener;

import android.view.View;
import android.widget.EditText;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.order.AddSurveyInfoActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.RadioBtnView;

import app.order.util.UiHelper;
import app.quiz.dialog.ChargingCodeSearchDialog;

import java.util.ArrayList;

/**
 * 勘测信息填写页面的监听器，kind 用于区分具体是哪个选择/拍照控件
 */
public final class AddSurveyInfoListener
        implements RadioBtnView.OnCheckedChangeListener,
        DesSelectLableView.OnLableSelectListener,
        CameraImgSelectView.CameraImagesSelectListener {

    /**
     * kind 1 opens the parking-status picker and kind 2 the charging-code dialog. Any other label
     * kind opens a date-time picker. Camera kind 3 sets isSelectingMzImg, 4 isSelectingZtzImg, and
     * the rest isSelectingXszImg.
     */
    public final int kind;
    /**
     * All three callbacks share this activity: they read its cdzInfoList and write its
     * image-selection flags.
     */
    public final AddSurveyInfoActivity activity;

    public AddSurveyInfoListener(AddSurveyInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // ── RadioBtnView 变更 ─────────────────────────────
    @Override
    public void onCheckedChanged(boolean isChecked) {
        // View.GONE is used rather than INVISIBLE, so the hidden row takes no layout space.
        AddSurveyInfoActivity i = activity;
        ((DesSelectLableView) i.findViewByIdCached(R.id.dsBzTime))
                .setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    // ── 选择项 ──────────────────────────────────────────────

    @Override
    public void onLabelSelected(EditText editText) {
        AddSurveyInfoActivity i = activity;
        switch (kind) {
            case 1:
                ArrayList<String> list1List = new ArrayList<>();
                list1List.add("产权固定");
                list1List.add("长租固定");
                list1List.add("办公地车位");
                list1List.add("自家工厂");
                list1List.add("无固定车位");
                // The five fixed options appear in this order. SurveyCwzkTypeListener receives the
                // picked position and text and turns the position into carportStatus.
                UiHelper.showOptionPicker(i, list1List, "车位状况", new SurveyCwzkTypeListener(i));
                break;
            case 2:
                // The dialog opens only when cdzInfoList has entries; an empty list shows a toast
                // instead.
                if (!i.cdzInfoList.isEmpty()) {
                    ChargingCodeSearchDialog dialog = new ChargingCodeSearchDialog(i);
                    dialog.loadChargingCodes(i.cdzInfoList);
                    // A confirmed code is delivered to SurveyInfoCallback, built on the same
                    // activity.
                    dialog.setOnSureListener(new SurveyInfoCallback(i));
                    dialog.show();
                } else {
                    i.showToast("暂无充电桩库存");
                }
                break;
            default:
                // Any other kind opens a date-time picker bound to the tapped EditText.
                UiHelper.showDatimePicker(i, editText);
                break;
        }
    }

    // ── 拍照/选图 ────────

    @Override
    public void onCameraSelected() {
        AddSurveyInfoActivity i = activity;
        switch (kind) {
            case 3:
                // Each branch clears the flags first, then raises its own flag, then passes 1 to
                // the permission check. Raising the flag before the reset would lose it.
                i.resetUploadFlags();
                i.isSelectingMzImg = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
            case 4:
                i.resetUploadFlags();
                i.isSelectingZtzImg = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
            default:
                i.resetUploadFlags();
                i.isSelectingXszImg = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
        }
    }
}
