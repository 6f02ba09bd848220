// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): hour / minute / second wheels (24-hour).
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeWheelLayout extends BaseWheelLayout {
    public final WheelView hourWheelView;
    public final WheelView minuteWheelView;
    public final WheelView secondWheelView;
    public final TextView hourLabelView;
    public final TextView minuteLabelView;
    public final TextView secondLabelView;

    public TimeWheelLayout(Context context) {
        super(context);
        hourWheelView = addWheel();
        hourLabelView = addLabel();
        minuteWheelView = addWheel();
        minuteLabelView = addLabel();
        secondWheelView = addWheel();
        secondLabelView = addLabel();
        hourWheelView.setData(numbers(24));
        minuteWheelView.setData(numbers(60));
        secondWheelView.setData(numbers(60));
        setTimeMode(0);
        setDefaultValue(TimeEntity.now());
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    /** 0 (or 2) hour-minute, 1 (or 3) hour-minute-second, -1 none; hours are always 0-23. */
    public void setTimeMode(int timeMode) {
        int visibility = timeMode == -1 ? GONE : VISIBLE;
        hourWheelView.setVisibility(visibility);
        hourLabelView.setVisibility(visibility);
        minuteWheelView.setVisibility(visibility);
        minuteLabelView.setVisibility(visibility);
        int seconds = timeMode == 1 || timeMode == 3 ? VISIBLE : GONE;
        secondWheelView.setVisibility(seconds);
        secondLabelView.setVisibility(seconds);
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheelView.setDefaultPosition(time.getHour());
        minuteWheelView.setDefaultPosition(time.getMinute());
        secondWheelView.setDefaultPosition(time.getSecond());
    }

    public int getSelectedHour() {
        return hourWheelView.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheelView.getValue();
    }

    /** 0 when seconds are not shown. */
    public int getSelectedSecond() {
        return secondWheelView.getVisibility() == VISIBLE ? secondWheelView.getValue() : 0;
    }

    public TextView getHourLabelView() {
        return hourLabelView;
    }

    public TextView getMinuteLabelView() {
        return minuteLabelView;
    }

    public TextView getSecondLabelView() {
        return secondLabelView;
    }
}
