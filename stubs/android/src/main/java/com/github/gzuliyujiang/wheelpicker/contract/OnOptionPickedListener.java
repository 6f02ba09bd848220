// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): the confirmed option of an OptionPicker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
