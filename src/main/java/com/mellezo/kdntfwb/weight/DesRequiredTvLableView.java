/*
 * Inflates a two-text row and sets its title from index 1 of the DescriptionLable attributes,
 * while the content is filled later through setContent.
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
public class DesRequiredTvLableView extends LinearLayout {
    public TextView titleView,contentView;

    public DesRequiredTvLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(getContext(), R.layout.view_show_required_tv, this);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DescriptionLable);
        // Only the title at index 1 is read, so nothing from the attributes reaches contentView
        // and it keeps the layout's own text until setContent.
        String title = ta.getString(1);
        ta.recycle();
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
