package app.bill.callbacks;

import android.widget.EditText;

import com.mellezo.kdntfwb.ui.bill.AddOrUpdateBankAccountActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView.CameraImagesSelectListener;
import com.mellezo.kdntfwb.weight.DesSelectLableView.OnLableSelectListener;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import app.order.util.UiHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Counterpart of BankAccountFieldListener for front images. actionType 2, 3 and any other value
 * raise the primary, secondary and extra front flags.
 */
public final class AccountTitleListener implements TopTitleBar.OnRightClickListener, OnLableSelectListener, CameraImagesSelectListener {
    public final int actionType;
    public final AddOrUpdateBankAccountActivity activity;

    public AccountTitleListener(AddOrUpdateBankAccountActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override // OnLableSelectListener
    public void onLabelSelected(EditText it) {
        AddOrUpdateBankAccountActivity activity = this.activity;
        int i = AddOrUpdateBankAccountActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Opens the date picker on this field whatever actionType is.
        UiHelper.showDatePicker(activity, it);
    }

    @Override // CameraImagesSelectListener
    public void onCameraSelected() {
        switch (actionType) {
            case 2: {
                AddOrUpdateBankAccountActivity activity = this.activity;
                int i2 = AddOrUpdateBankAccountActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Resetting first, then setting a single flag, leaves only this target marked when
                // the picker opens.
                activity.resetPickFlags();
                activity.pickPrimaryFront = true;
                activity.openImagePicker(1);
                return;
            }
            case 3: {
                AddOrUpdateBankAccountActivity activity2 = this.activity;
                int i3 = AddOrUpdateBankAccountActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.resetPickFlags();
                activity2.pickSecondaryFront = true;
                activity2.openImagePicker(1);
                return;
            }
            default: {
                AddOrUpdateBankAccountActivity activity3 = this.activity;
                int i4 = AddOrUpdateBankAccountActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                activity3.resetPickFlags();
                activity3.pickExtraFront = true;
                activity3.openImagePicker(1);
                return;
            }
        }
    }
}
