// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): year / month / day wheels limited to a range; months and days follow the chosen year and month.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends BaseWheelLayout {
    public final WheelView yearWheelView;
    public final WheelView monthWheelView;
    public final WheelView dayWheelView;
    public final TextView yearLabelView;
    public final TextView monthLabelView;
    public final TextView dayLabelView;
    private DateEntity startValue = DateEntity.yearOnFuture(-10);
    private DateEntity endValue = DateEntity.yearOnFuture(10);
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();

    public DateWheelLayout(Context context) {
        super(context);
        yearWheelView = addWheel();
        yearLabelView = addLabel();
        monthWheelView = addWheel();
        monthLabelView = addLabel();
        dayWheelView = addWheel();
        dayLabelView = addLabel();
        yearWheelView.setOnValueChangedListener((p, o, n) -> fillMonths(getSelectedMonth()));
        monthWheelView.setOnValueChangedListener((p, o, n) -> fillDays(getSelectedDay()));
        setRange(startValue, endValue, DateEntity.today());
    }

    /** 0 year-month-day, 1 year-month, 2 month-day, -1 none. */
    public void setDateMode(int dateMode) {
        boolean year = dateMode == 0 || dateMode == 1;
        boolean month = dateMode != -1;
        boolean day = dateMode == 0 || dateMode == 2;
        show(yearWheelView, yearLabelView, year);
        show(monthWheelView, monthLabelView, month);
        show(dayWheelView, dayLabelView, day);
    }

    private static void show(View wheel, View label, boolean visible) {
        wheel.setVisibility(visible ? VISIBLE : GONE);
        label.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Limits the choice to [start, end] (swapped if reversed) and selects defaultValue (clamped). */
    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        if (start.toTimeInMillis() > end.toTimeInMillis()) {
            DateEntity t = start;
            start = end;
            end = t;
        }
        startValue = start;
        endValue = end;
        DateEntity value = defaultValue == null ? start : defaultValue;
        if (value.toTimeInMillis() < start.toTimeInMillis()) {
            value = start;
        } else if (value.toTimeInMillis() > end.toTimeInMillis()) {
            value = end;
        }
        years.clear();
        for (int y = start.getYear(); y <= end.getYear(); y++) {
            years.add(y);
        }
        yearWheelView.setData(years);
        yearWheelView.setDefaultPosition(years.indexOf(value.getYear()));
        fillMonths(value.getMonth());
        dayWheelView.setDefaultPosition(days.indexOf(value.getDay()));
    }

    private void fillMonths(int wantedMonth) {
        int year = getSelectedYear();
        int from = year == startValue.getYear() ? startValue.getMonth() : 1;
        int to = year == endValue.getYear() ? endValue.getMonth() : 12;
        months.clear();
        for (int m = from; m <= to; m++) {
            months.add(m);
        }
        monthWheelView.setData(months);
        monthWheelView.setDefaultPosition(Math.max(from, Math.min(to, wantedMonth)) - from);
        fillDays(getSelectedDay());
    }

    private void fillDays(int wantedDay) {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int from = year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1;
        int to = year == endValue.getYear() && month == endValue.getMonth()
                ? endValue.getDay() : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        days.clear();
        for (int d = from; d <= to; d++) {
            days.add(d);
        }
        dayWheelView.setData(days);
        dayWheelView.setDefaultPosition(Math.max(from, Math.min(to, wantedDay)) - from);
    }

    public int getSelectedYear() {
        Integer y = yearWheelView.getCurrentItem();
        return y == null ? startValue.getYear() : y;
    }

    public int getSelectedMonth() {
        Integer m = monthWheelView.getCurrentItem();
        return m == null ? 1 : m;
    }

    public int getSelectedDay() {
        Integer d = dayWheelView.getCurrentItem();
        return d == null ? 1 : d;
    }

    public TextView getYearLabelView() {
        return yearLabelView;
    }

    public TextView getMonthLabelView() {
        return monthLabelView;
    }

    public TextView getDayLabelView() {
        return dayLabelView;
    }
}
