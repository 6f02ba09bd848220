/*
 * Callback for UpdateAccountInfoActivity widgets, with a constructor index choosing the image. A
 * camera selection clears the activity's select flags and sets one: index 0 sets
 * isSelectingIdBack, and any other value sets isSelectingDgz. It then requests storage permission
 * and opens the gallery. Label clicks ignore the index and open a date picker for the clicked
 * field.
 */
package app.ui.callbacks;

import android.widget.EditText;

import com.mellezo.kdntfwb.ui.account.UpdateAccountInfoActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.SelectOrInputLableView2;

import app.order.util.UiHelper;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateFieldCallback implements CameraImgSelectView.CameraImagesSelectListener, SelectOrInputLableView2.OnLable2ClickListener {
    /**
     * Only onCameraSelected reads this. onLableClick behaves the same for every value.
     */
    public final int index;
    public final UpdateAccountInfoActivity activity;
    public UpdateFieldCallback(UpdateAccountInfoActivity updateAccountInfoActivity, int value) {
        this.index = value;
        this.activity = updateAccountInfoActivity;
    }

    @Override
    public void onCameraSelected() {
        switch (index) {
            case 0 : {
                UpdateAccountInfoActivity accountInfoUpdate = this.activity;
                int defaultValue = UpdateAccountInfoActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(accountInfoUpdate, "this$0");
                // Clearing all flags first leaves exactly one set, so the later gallery result has
                // a single target.
                accountInfoUpdate.resetSelectFlags();
                accountInfoUpdate.isSelectingIdBack = true;
                accountInfoUpdate.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            // Every index other than 0, including negatives.
            default :{
                UpdateAccountInfoActivity accountInfoUpdate = this.activity;
                int defaultValue = UpdateAccountInfoActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(accountInfoUpdate, "this$0");
                accountInfoUpdate.resetSelectFlags();
                accountInfoUpdate.isSelectingDgz = true;
                // Last case in the switch, so leaving out break changes nothing.
                accountInfoUpdate.checkStoragePermissionAndOpenGallery(1);
            }

        }
    }

    @Override
    public void onLableClick(EditText endTimeSlt) {
        UpdateAccountInfoActivity accountInfoUpdate = this.activity;
        int valueStatic = UpdateAccountInfoActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(accountInfoUpdate, "this$0");
        // Rejects a null field before the date picker is opened for it.
        Intrinsics.checkNotNullExpressionValue(endTimeSlt, "it");
        UiHelper.showDatePicker(accountInfoUpdate, endTimeSlt);
    }
}
