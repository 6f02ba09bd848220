/*
 * Handles label taps and the camera button on AddContactActivity. For label taps, type 0 opens the
 * date-time picker on the tapped field through UiHelper. Any other type opens a wheel OptionPicker
 * with four fixed choices, with the first one preselected. The camera button marks the circuit
 * slot as the target and asks the page to open the gallery for one image.
 */
package app.order.listener;

import android.widget.EditText;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.mellezo.kdntfwb.ui.order.AddContactActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;

import app.order.util.UiHelper;
import app.picker.OptionPickedListener;

import java.util.ArrayList;

/**
 * AddContactActivity 的标签与拍照回调。
 * type: 0 标签点击交给 UiHelper.showDatimePicker / 其他 标签点击弹出选项选择器。
 */
public final class ContactPickerCallback implements DesSelectLableView.OnLableSelectListener, CameraImgSelectView.CameraImagesSelectListener {

    /**
     * Fixed per instance, so a date field and an option field each need their own callback object.
     */
    private final int type;
    private final AddContactActivity activity;

    public ContactPickerCallback(AddContactActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /** OnLableSelectListener */
    @Override
    public void onLabelSelected(android.widget.EditText editText) {
        switch (type) {
            case 0:
                UiHelper.showDatimePicker(activity, editText);
                break;
            default:
                ArrayList<String> options = new ArrayList<>();
                options.add("国家电网");
                options.add("物业用电");
                options.add("居民自用电");
                options.add("其他");
                OptionPicker picker = new OptionPicker(activity);
                picker.setData(options);
                picker.setTitle("");
                picker.setDefaultPosition(0);
                picker.setHeight(180);
                // Nothing here writes to editText. The picked option goes to OptionPickedListener,
                // which is built with the same list, the activity and the code 6.
                picker.setOnOptionPickedListener(new OptionPickedListener(options, activity, 6));
                picker.show();
                break;
        }
    }

    /** CameraImagesSelectListener */
    @Override
    public void onCameraSelected() {
        // Both picking flags are cleared first, so only circuitPending is set when the single image
        // comes back.
        activity.stuffPending = false;
        activity.circuitPending = false;
        activity.circuitPending = true;
        activity.checkStoragePermissionAndOpenGallery(1);
    }
}
