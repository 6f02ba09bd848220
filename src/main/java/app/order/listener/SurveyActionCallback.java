/*
 * Routes survey screen events to AddSurveyInfoActivity by an action code fixed at construction. A
 * radio change stores the self-pick choice and refreshes the form. A camera tap resets the upload
 * flags, marks which image is being chosen, and opens the gallery or camera. A label tap opens a
 * housing-type picker or a date-time picker on the tapped EditText.
 */
package app.order.listener;

import android.widget.EditText;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.mellezo.kdntfwb.ui.order.AddSurveyInfoActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.RadioBtnView;

import kotlin.jvm.internal.Intrinsics;
import app.picker.OptionPickedListener;
import app.order.util.UiHelper;

import java.util.ArrayList;

public final class SurveyActionCallback implements DesSelectLableView.OnLableSelectListener, RadioBtnView.OnCheckedChangeListener, CameraImgSelectView.CameraImagesSelectListener {

    public final int action;
    public final AddSurveyInfoActivity activity;

    public SurveyActionCallback(AddSurveyInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean isSelfPick) {
        // Ignores action, so every instance handles a radio change the same way.
        AddSurveyInfoActivity owner = activity;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The choice is stored on the activity before the field update runs, and visibility is
        // refreshed last.
        owner.isSelfPick = isSelfPick;
        owner.updateSelfPickFields(isSelfPick);
        owner.updateSelfPickVisibility();
    }

    @Override
    public void onCameraSelected() {
        switch (action) {
            // With person-group mode on, code 2 opens the camera with a SurveyInfoCallback; without it,
            // the gallery.
            case 2: {
                AddSurveyInfoActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The reset comes first, so it cannot clear the selection flag set just below.
                owner.resetUploadFlags();
                owner.isSelectingKcImg = true;
                if (owner.enablePersonGroup) {
                    owner.openCamera2(new SurveyInfoCallback(owner));
                    break;
                } else {
                    owner.checkStoragePermissionAndOpenGallery(1);
                    break;
                }
            }
            case 3: {
                AddSurveyInfoActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.isSelectingBzhzImg = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            case 4: {
                AddSurveyInfoActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.isSelectingCdzImg = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            // Codes 0, 1 and any other unlisted value land here. The camera opens whatever
            // enablePersonGroup says, and no selection flag is set.
            default: {
                AddSurveyInfoActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.openCamera2(new SurveyInfoCallback(owner));
                break;
            }
        }
    }

    @Override
    public void onLabelSelected(EditText editText) {
        switch (action) {
            case 0: {
                AddSurveyInfoActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Five fixed housing-type options. editText is not used here; the pick goes
                // through OptionPickedListener with mode code 9 instead.
                ArrayList arrayList = new ArrayList();
                arrayList.add("农村自建房");
                arrayList.add("其他");
                arrayList.add("工厂");
                arrayList.add("城市自建房");
                arrayList.add("城市小区");
                OptionPicker optionPicker = new OptionPicker(owner);
                optionPicker.setData(arrayList);
                optionPicker.setTitle("");
                optionPicker.setDefaultPosition(0);
                optionPicker.setHeight(180);
                optionPicker.setOnOptionPickedListener(new OptionPickedListener(arrayList, owner, 9));
                optionPicker.show();
                break;
            }
            default: {
                AddSurveyInfoActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A null editText throws NullPointerException before the date-time picker opens.
                // Every code except 0 reaches this branch.
                Intrinsics.checkNotNullExpressionValue(editText, "it");
                UiHelper.showDatimePicker(owner, editText);
                break;
            }
        }
    }
}
