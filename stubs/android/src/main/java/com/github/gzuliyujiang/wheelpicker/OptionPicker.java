// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): a dialog with one wheel of options; confirm hands the chosen position and item to OnOptionPickedListener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import java.util.List;

public class OptionPicker extends ModalDialog {
    public final OptionWheelLayout wheelLayout;
    /** The items last given to setData. */
    public List<?> data;
    /** True once the wheel exists (here: from construction on), so data can go straight to it. */
    public boolean initialized;
    private int defaultPosition;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        super(activity);
        wheelLayout = new OptionWheelLayout(activity);
        setBodyView(wheelLayout);
        initialized = true;
    }

    public void setData(List<?> data) {
        this.data = data;
        wheelLayout.setData(data);
        wheelLayout.getWheelView().setDefaultPosition(defaultPosition);
    }

    public void setDefaultPosition(int position) {
        defaultPosition = position;
        wheelLayout.getWheelView().setDefaultPosition(position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        onOptionPickedListener = listener;
    }

    public OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    @Override
    protected void onOk() {
        int position = wheelLayout.getWheelView().getCurrentPosition();
        if (onOptionPickedListener != null && position >= 0) {
            onOptionPickedListener.onOptionPicked(position, wheelLayout.getWheelView().getCurrentItem());
        }
    }
}
