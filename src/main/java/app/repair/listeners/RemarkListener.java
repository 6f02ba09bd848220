/*
 * Serves three roles for AddRepairCompleteActivity. It opens a wheel OptionPicker over the
 * activity's remarkLabels, starts a gallery pick for one photo slot, and opens a date-time picker
 * for a tapped EditText. For photos, kind decides which pending flag is set after
 * resetUploadFlags: 1 sets tyjtPending, 2 sets xzzpPending, and any other value sets
 * zxsfbjdPending. The picked remark itself is applied by RepairFormListener.
 */
package app.repair.listeners;

import android.widget.EditText;

import app.order.util.UiHelper;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.mellezo.kdntfwb.ui.repair.AddRepairCompleteActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.InputWithSelectView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 维修完成页：备注选择、拍照与时间选择。
 */
public final class RemarkListener implements InputWithSelectView.InputSelectListener, CameraImgSelectView.CameraImagesSelectListener, DesSelectLableView.OnLableSelectListener {

    public final AddRepairCompleteActivity activity;

    /**
     * Only onCameraSelected reads kind; the remark picker and the time picker behave the same for
     * every value.
     */
    public final int kind;

    public RemarkListener(AddRepairCompleteActivity activity,int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * 备注选项选择
     * */
    @Override
    public void showRemarkPicker() {
        AddRepairCompleteActivity addRepairCompleteActivity = activity;
        Intrinsics.checkNotNullParameter(addRepairCompleteActivity, "this$0");
        // With no remark labels the call does nothing at all: no picker and no message.
        if (!addRepairCompleteActivity.remarkLabels.isEmpty()) {
            OptionPicker optionPicker = new OptionPicker(addRepairCompleteActivity);
            optionPicker.setData(addRepairCompleteActivity.remarkLabels);
            optionPicker.setTitle("");
            // Position 0 always exists here because the list was just checked to be non-empty.
            optionPicker.setDefaultPosition(0);
            optionPicker.setHeight(260);
            // RepairFormListener's onOptionPicked ignores its kind and copies
            // remarkLabels[position] into the ms field, so the 6 only selects that class's
            // instance.
            optionPicker.setOnOptionPickedListener(new RepairFormListener(addRepairCompleteActivity, 6));
            optionPicker.show();
        }
    }

    /**
     * 照片点击
     * */
    @Override
    public void onCameraSelected() {
        // The three branches differ only in which pending flag they set; each resets the flags
        // first and then opens the gallery with the same argument 1.
        if(kind==1){
            AddRepairCompleteActivity addRepairCompleteActivity = activity;
            Intrinsics.checkNotNullParameter(addRepairCompleteActivity, "this$0");
            addRepairCompleteActivity.resetUploadFlags();
            addRepairCompleteActivity.tyjtPending = true;
            // The pending flag is set after resetUploadFlags, so the reset runs before this slot
            // is marked.
            addRepairCompleteActivity.checkStoragePermissionAndOpenGallery(1);
        }else if(kind==2){
            AddRepairCompleteActivity addRepairCompleteActivity2 = activity;
            Intrinsics.checkNotNullParameter(addRepairCompleteActivity2, "this$0");
            addRepairCompleteActivity2.resetUploadFlags();
            addRepairCompleteActivity2.xzzpPending = true;
            addRepairCompleteActivity2.checkStoragePermissionAndOpenGallery(1);
        }else{
            AddRepairCompleteActivity addRepairCompleteActivity2 = activity;
            Intrinsics.checkNotNullParameter(addRepairCompleteActivity2, "this$0");
            addRepairCompleteActivity2.resetUploadFlags();
            addRepairCompleteActivity2.zxsfbjdPending = true;
            addRepairCompleteActivity2.checkStoragePermissionAndOpenGallery(1);
        }
    }

    /**
     * 时间选择
     * */
    @Override
    public void onLabelSelected(EditText text) {
        AddRepairCompleteActivity addRepairCompleteActivity = activity;
        Intrinsics.checkNotNullParameter(addRepairCompleteActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(text, "it");
        // Opens the shared date-time picker writing into the tapped EditText.
        UiHelper.showDatimePicker(addRepairCompleteActivity, text);
    }
}
