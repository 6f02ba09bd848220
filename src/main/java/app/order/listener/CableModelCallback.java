/*
 * Picker callback that puts the chosen text into its EditText, then sets the label view cached
 * under R.id.tbnxlGG to one fixed cable model string, whichever option was picked.
 */
package app.order.listener;

import android.widget.EditText;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity;
import com.mellezo.kdntfwb.weight.DesBlackLableView;

import app.callback.TextSelectCallback;

public final class CableModelCallback implements TextSelectCallback {
    public final EditText editText;
    public final AddOffLineCompleteOrderActivity activity;

    public CableModelCallback(EditText editText, AddOffLineCompleteOrderActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public void setValue(int index, String value) {
        // The fixed label is set after the EditText on every pick, so any earlier label content is
        // overwritten.
        editText.setText(value);
        ((DesBlackLableView) this.activity.findViewByIdCached(R.id.tbnxlGG)).setContent("ZC-YJV-3*6mm²");
    }
}
