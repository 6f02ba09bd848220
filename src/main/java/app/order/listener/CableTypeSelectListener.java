/*
 * Sets the bound EditText to the picked value and then fills the label view tbnxlGG on
 * AddCompleteOrderActivity with one fixed cable type string. That label text does not depend on
 * the value or position picked.
 */
package app.order.listener;

import android.widget.EditText;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.order.AddCompleteOrderActivity;
import com.mellezo.kdntfwb.weight.DesBlackLableView;

import app.callback.TextSelectCallback;

/** TextSelectCallback 的实现，绑定 EditText + AddCompleteOrderActivity。 */
public final class CableTypeSelectListener implements TextSelectCallback {
    private final EditText textField;
    private final AddCompleteOrderActivity activity;

    public CableTypeSelectListener(EditText textField, AddCompleteOrderActivity activity) {
        this.textField = textField;
        this.activity = activity;
    }

    @Override
    public void setValue(int position, String value) {
        // The text field gets the picked value first. The label write that follows runs on every
        // pick.
        textField.setText(value);
        ((DesBlackLableView) activity.findViewByIdCached(R.id.tbnxlGG)).setContent("ZC-YJV-3*6mm" + '\u00b2');
    }
}
