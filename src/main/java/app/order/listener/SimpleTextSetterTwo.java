/*
 * Fills the EditText given at construction with the selected text. The position reported alongside
 * it is left unused.
 */
package app.order.listener;

import android.widget.EditText;

import app.callback.TextSelectCallback;

/** TextSelectCallback 的实现，绑定 EditText。 */
public final class SimpleTextSetterTwo implements TextSelectCallback {
    private final EditText textField;

    public SimpleTextSetterTwo(EditText textField) { this.textField = textField; }

    @Override
    public void setValue(int position, String value) {
        textField.setText(value);
    }
}
