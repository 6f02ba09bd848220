/*
 * Inflates a row with the title and content stacked vertically, filling both from the
 * DescriptionLable attributes; setContent replaces the content afterwards.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellezo.kdntfwb.R;

/**
 * 只有一个值的Lable
 */
public class DesVerticalLableView extends LinearLayout {
    public TextView titleView,contentView;

    public DesVerticalLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(getContext(), R.layout.view_des_vertical_lable, this);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DescriptionLable);
        // Same styleable as the required row: index 0 is the initial content and index 1 the
        // title, and both are applied here.
        String content = ta.getString(0);
        String title = ta.getString(1);
        ta.recycle();
        titleView.setText(title);
        contentView.setText(content);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
