// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): a row of wheels, each followed by its label.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelLayout extends LinearLayout {
    private final List<WheelView> wheels = new ArrayList<>();

    protected BaseWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    protected final WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        wheels.add(wheel);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    protected final TextView addLabel() {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return label;
    }

    /** Text size of the items, in px. */
    public void setTextSize(float px) {
        for (WheelView wheel : wheels) {
            wheel.setTextSize(px);
        }
    }

    /** Text size of the selected item, in px (a NumberPicker draws all items at one size). */
    public void setSelectedTextSize(float px) {
        setTextSize(px);
    }
}
