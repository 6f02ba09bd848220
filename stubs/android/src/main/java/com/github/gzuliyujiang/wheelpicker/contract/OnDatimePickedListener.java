// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): the confirmed date and time of a DatimePicker (month 1-12, hour 0-23).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatimePickedListener {
    void onDatimePicked(int year, int month, int day, int hour, int minute, int second);
}
