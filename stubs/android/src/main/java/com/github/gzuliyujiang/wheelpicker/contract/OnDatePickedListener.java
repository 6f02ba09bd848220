// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): the confirmed date of a DatePicker (month 1-12).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
