/*
 * Writes a picked option into an EditText and records the option's one-based position on
 * AddOffLineCompleteOrderActivity.
 */
package app.order.listener;

import android.widget.EditText;

import com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity;

import app.callback.TextSelectCallback;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineEditTextSetter implements TextSelectCallback {
    public final EditText etdz;
    public final AddOffLineCompleteOrderActivity activity;

    public OfflineEditTextSetter(EditText etdz, AddOffLineCompleteOrderActivity activity) {
        this.etdz = etdz;
        this.activity = activity;
    }

    @Override
    public void setValue(int index, String text) {
        Intrinsics.checkNotNullParameter(text, "value");
        etdz.setText(text);
        // The picker index is zero-based: index 0 stores pageIndex 1, and index 2 stores 3.
        activity.pageIndex = index + 1;
    }
}
