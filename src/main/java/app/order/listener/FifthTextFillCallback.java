/*
 * Picker callback bound to one EditText that replaces the field's text with the picked string; the
 * index argument is not used.
 */
package app.order.listener;

import android.widget.EditText;

import app.callback.TextSelectCallback;

/** Sets the selected value into the target EditText. */
public final class FifthTextFillCallback implements TextSelectCallback {
    public final EditText editText;

    public FifthTextFillCallback(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void setValue(int index, String value) {
        this.editText.setText(value);
    }
}
