package app.order.listener;

import android.widget.EditText;

import com.mellezo.kdntfwb.ui.order.AddContactActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;

import app.order.util.UiHelper;

/**
 * AddContactActivity 的标签与拍照回调，持有页面引用实现接口。
 */
public final class ContactActionCallback implements DesSelectLableView.OnLableSelectListener, CameraImgSelectView.CameraImagesSelectListener {

    private final AddContactActivity activity;

    public ContactActionCallback(AddContactActivity activity) {
        this.activity = activity;
    }

    /* 标签点击 */
    @Override
    public void onLabelSelected(android.widget.EditText editText) {
        // Every label tap opens the date-time picker, whichever label was tapped.
        UiHelper.showDatimePicker(activity, editText);
    }

    /* 拍照 */
    @Override
    public void onCameraSelected() {
        // Both flags are cleared before stuffPending is set, so exactly one flag is set when the
        // single image comes back.
        activity.stuffPending = false;
        activity.circuitPending = false;
        activity.stuffPending = true;
        activity.checkStoragePermissionAndOpenGallery(1);
    }
}
