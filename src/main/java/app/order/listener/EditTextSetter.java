/*
 * Writes the picked option's text into one EditText and ignores the index. A null text throws
 * NullPointerException before anything is set.
 */
package app.order.listener;

import android.widget.EditText;

import app.callback.TextSelectCallback;
import kotlin.jvm.internal.Intrinsics;

public final class EditTextSetter implements TextSelectCallback {
    public final EditText etdz;
    public EditTextSetter(EditText etdz) {
        this.etdz = etdz;
    }

    @Override
    public void setValue(int index, String text) {
        Intrinsics.checkNotNullParameter(text, "value");
        etdz.setText(text);
    }
}
