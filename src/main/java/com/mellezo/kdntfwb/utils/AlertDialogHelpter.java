package com.mellezo.kdntfwb.utils;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.DatePicker;

import java.util.Locale;

/** Pickers shown as bottom dialogs. */
public final class AlertDialogHelpter {
    private static final AlertDialogHelpter INSTANCE = new AlertDialogHelpter();

    /** Receives the picked date as yyyy-MM-dd. */
    public interface OnDateSelectListener {
        void onDateSelected(String date);
    }

    private AlertDialogHelpter() {
    }

    public static AlertDialogHelpter getInstance() {
        return INSTANCE;
    }

    /** Shows a date picker; the picked date goes to listener as yyyy-MM-dd. */
    public void showDateDialog(Activity activity, OnDateSelectListener listener) {
        DatePicker picker = new DatePicker(activity);
        picker.setOnDatePickedListener((year, month, day) ->
                listener.onDateSelected(String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day)));
        picker.show();
    }
}
