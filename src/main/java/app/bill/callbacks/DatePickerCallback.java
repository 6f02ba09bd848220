package app.bill.callbacks;

import android.widget.EditText;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.bill.AddOrUpdateBankAccountActivity;
import com.mellezo.kdntfwb.weight.DesSelectLableView;

import app.order.util.UiHelper;
import dialog.ConfirmDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Answers the long-term dialog. One choice opens a date picker into the field, and the other
 * writes the activity's longTermText into the date label.
 */
public final class DatePickerCallback implements ConfirmDialog.ConfirmListener {
    public final AddOrUpdateBankAccountActivity activity;
    public final EditText text;

    public DatePickerCallback(AddOrUpdateBankAccountActivity addOrUpdateBankAccountActivity, EditText editText) {
        this.activity = addOrUpdateBankAccountActivity;
        this.text = editText;
    }

    @Override // ConfirmListener
    public void onCancel() {
        AddOrUpdateBankAccountActivity activity = this.activity;
        EditText it = this.text;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        UiHelper.showDatePicker(activity, it);
    }

    @Override // ConfirmListener
    public void onConfirm() {
        ((DesSelectLableView) this.activity.findViewByIdCached(R.id.selectIdDate)).setContent(this.activity.longTermText);
    }
}
