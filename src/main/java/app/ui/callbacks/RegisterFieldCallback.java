/*
 * Serves several RegisterActivity widget callbacks through one object. Label clicks open a date
 * picker for the given EditText. Image selections mark which picture the next gallery pick is for:
 * the activity keeps one picking flag per image, and each branch clears them all before setting
 * its own. The branch then asks for storage permission and opens the gallery.
 */
package app.ui.callbacks;

import android.widget.EditText;

import com.mellezo.kdntfwb.ui.account.RegisterActivity;
import com.mellezo.kdntfwb.weight.IdcardSelectView;
import com.mellezo.kdntfwb.weight.ScanLableView;
import com.mellezo.kdntfwb.weight.SelectOrInputLableView;

import app.order.util.UiHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * onLableClick ignores index and always opens the date picker. onSelected picks the zjz image for
 * 4, the ID front image for 2, and the safe-no image for any other value.
 */
public final class RegisterFieldCallback implements ScanLableView.OnScanClickListener, SelectOrInputLableView.OnLableClickListener, IdcardSelectView.OnIdcardSelectListener {
    /**
     * Only onSelected reads this, so instances built for label clicks can pass any value.
     */
    public final int index;

    public final RegisterActivity activity;

    public RegisterFieldCallback(RegisterActivity registerActivity, int value) {
        this.index = value;
        this.activity = registerActivity;
    }

    @Override
    public void onLableClick(EditText endTimeSlt) {
        RegisterActivity registerActivity = this.activity;
        int defaultFlag2 = RegisterActivity.DEFAULT_FLAG2;
        Intrinsics.checkNotNullParameter(registerActivity, "this$0");
        // Fails with an exception naming "it" if the widget passes a null field, before the picker
        // is shown.
        Intrinsics.checkNotNullExpressionValue(endTimeSlt, "it");
        UiHelper.showDatePicker(registerActivity, endTimeSlt);
    }

    @Override
    public void onSelected() {
        switch (index) {
            case 4: {
                RegisterActivity registerActivity = this.activity;
                int defaultFlag2 = RegisterActivity.DEFAULT_FLAG2;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                // Clearing every picking flag first keeps exactly one set at a time. Without it, a
                // flag from an earlier selection could stay true alongside the new one.
                registerActivity.resetSelection();
                registerActivity.pickingZjzImg = true;
                // The same argument, 1, is passed in every branch here and in the other image
                // callbacks.
                registerActivity.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            case 2: {
                RegisterActivity registerActivity = this.activity;
                int defaultFlag2 = RegisterActivity.DEFAULT_FLAG2;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                registerActivity.resetSelection();
                registerActivity.pickingIdcardFront = true;
                registerActivity.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            // Taken for every index other than 4 and 2, for example 0 or 3.
            default: {
                RegisterActivity registerActivity = this.activity;
                int defaultFlag2 = RegisterActivity.DEFAULT_FLAG2;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                registerActivity.resetSelection();
                registerActivity.pickingSafeNoImg = true;
                registerActivity.checkStoragePermissionAndOpenGallery(1);
                break;
            }
        }
    }
}
