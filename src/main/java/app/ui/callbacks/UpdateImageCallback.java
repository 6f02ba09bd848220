/*
 * Image and label callback for UpdateAccountInfoActivity. On camera selection it clears the
 * activity's select flags, sets the one chosen by index, then requests storage permission and
 * opens the gallery. Index 0 sets isSelectingIdFace, 1 sets isSelectingBxd, and any other value
 * sets isSelectingZjz. Label clicks always open a date picker regardless of index.
 */
package app.ui.callbacks;

import android.widget.EditText;

import com.mellezo.kdntfwb.ui.account.UpdateAccountInfoActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.SelectOrInputLableView2;

import app.order.util.UiHelper;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateImageCallback implements CameraImgSelectView.CameraImagesSelectListener, SelectOrInputLableView2.OnLable2ClickListener {
    /**
     * Fixed per instance. It picks which of the three select flags onCameraSelected raises.
     */
    public final int index;
    public final UpdateAccountInfoActivity activity;
    public UpdateImageCallback(UpdateAccountInfoActivity updateAccountInfoActivity, int value) {
        this.index = value;
        this.activity = updateAccountInfoActivity;
    }

    @Override
    public void onCameraSelected() {
        switch (index) {
            case 0: {
                UpdateAccountInfoActivity customerUpdateActivity = this.activity;
                int defaultValue = UpdateAccountInfoActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(customerUpdateActivity, "this$0");
                // Resetting before setting means a pick started from another field cannot leave
                // its flag raised with this one.
                customerUpdateActivity.resetSelectFlags();
                customerUpdateActivity.isSelectingIdFace = true;
                // The gallery opens only after the flag is set, so the result can be matched to
                // this field.
                customerUpdateActivity.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            case 1: {
                UpdateAccountInfoActivity customerUpdateActivity = this.activity;
                int defaultValue = UpdateAccountInfoActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(customerUpdateActivity, "this$0");
                customerUpdateActivity.resetSelectFlags();
                customerUpdateActivity.isSelectingBxd = true;
                customerUpdateActivity.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            // Reached for 2 and every other value outside 0 and 1.
            default: {
                UpdateAccountInfoActivity customerUpdateActivity = this.activity;
                int defaultValue = UpdateAccountInfoActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(customerUpdateActivity, "this$0");
                customerUpdateActivity.resetSelectFlags();
                customerUpdateActivity.isSelectingZjz = true;
                // As the final case it needs no break, and control leaves the switch here.
                customerUpdateActivity.checkStoragePermissionAndOpenGallery(1);
            }
        }

    }

    @Override
    public void onLableClick(EditText endTimeSlt) {
        UpdateAccountInfoActivity customerUpdateActivity = this.activity;
        int valueStatic = UpdateAccountInfoActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(customerUpdateActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(endTimeSlt, "it");
        // The EditText null check above runs first, so a null field throws before any picker is
        // created.
        UiHelper.showDatePicker(customerUpdateActivity, endTimeSlt);
    }
}
