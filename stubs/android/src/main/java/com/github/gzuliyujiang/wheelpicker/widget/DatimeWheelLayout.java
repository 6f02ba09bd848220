// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): a date row above a time row.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

public class DatimeWheelLayout extends LinearLayout {
    public final DateWheelLayout dateWheelLayout;
    public final TimeWheelLayout timeWheelLayout;

    public DatimeWheelLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        dateWheelLayout = new DateWheelLayout(context);
        timeWheelLayout = new TimeWheelLayout(context);
        addView(dateWheelLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(timeWheelLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public DateWheelLayout getDateWheelLayout() {
        return dateWheelLayout;
    }

    public TimeWheelLayout getTimeWheelLayout() {
        return timeWheelLayout;
    }

    public void setDateMode(int dateMode) {
        dateWheelLayout.setDateMode(dateMode);
    }

    public void setTimeMode(int timeMode) {
        timeWheelLayout.setTimeMode(timeMode);
    }

    public void setSelectedTextSize(float px) {
        dateWheelLayout.setSelectedTextSize(px);
        timeWheelLayout.setSelectedTextSize(px);
    }

    /** The dates are limited to [start, end]; the time wheels always offer the whole day. */
    public void setRange(DatimeEntity start, DatimeEntity end, DatimeEntity defaultValue) {
        DatimeEntity value = defaultValue != null ? defaultValue : start;
        dateWheelLayout.setRange(start.getDate(), end.getDate(), value.getDate());
        TimeEntity time = value.getTime();
        timeWheelLayout.setDefaultValue(time != null ? time : TimeEntity.target(0, 0, 0));
    }
}
