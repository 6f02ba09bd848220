/*
 * Writes the picked option text into the bound field and stores the pick's index on the page as
 * evaluateNum.
 */
package app.order.listener;

import android.widget.EditText;

import com.mellezo.kdntfwb.ui.order.AddCompleteOrderActivity;

import app.callback.TextSelectCallback;

/** TextSelectCallback 的实现，绑定 EditText + AddCompleteOrderActivity。 */
public final class IndexedTextSelectListener implements TextSelectCallback {
    private final EditText textField;
    private final AddCompleteOrderActivity activity;

    public IndexedTextSelectListener(EditText textField, AddCompleteOrderActivity activity) {
        this.textField = textField;
        this.activity = activity;
    }

    @Override
    public void setValue(int position, String value) {
        textField.setText(value);
        // One-based, unlike position: the first option (position 0) stores 1, and the third stores
        // 3.
        activity.evaluateNum = position + 1;
    }
}
