/*
 * Read-only label row showing a title and a content text inflated from a layout. Both texts and
 * the divider flag come from styled attributes, and setGrayLable switches the content between two
 * resource colors.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellezo.kdntfwb.R;

/**
 * 标签与内容展示
 */
public class DesBlackLableView extends LinearLayout {
    public TextView titleView;
    public TextView contentView;
    public View dividerView;

    public DesBlackLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_black_lable, this);
        titleView = findViewById(R.id.tv_tittle);
        contentView = findViewById(R.id.tv_content);
        dividerView = findViewById(R.id.divider);
        // Indexes 5, 3 and 1 are positions inside the DesSelectLable styleable, read before
        // recycle.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DesSelectLable);
        String title = typedArray.getString(5);
        String content = typedArray.getString(3);
        boolean divider = typedArray.getBoolean(1, false);
        typedArray.recycle();
        titleView.setText(title);
        contentView.setText(content);

        // A true divider attribute hides the divider. A false or missing attribute leaves it as
        // the layout sets it.
        if (divider) {
            dividerView.setVisibility(View.GONE);
        }
    }

    public String getContent() {
        // Returns the content with surrounding whitespace trimmed.
        return contentView.getText().toString().trim();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * 变为灰色字体
     */
    public void setGrayLable(boolean isGray) {
        int color;
        if (isGray) {
            color = getResources().getColor(R.color.text_display);
        } else {
            color = getResources().getColor(R.color.text_normal);
        }
        contentView.setTextColor(color);
    }
}
