package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellezo.kdntfwb.R;

/**
 * 横向标签与内容展示
 */
public class DesHorizontalLableView extends LinearLayout {
    public TextView titleView;
    public TextView contentView;

    public DesHorizontalLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_des_horizontal_lable, this);
        titleView = findViewById(R.id.tv_tittle);
        contentView = findViewById(R.id.tv_content);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DescriptionLable);
        String title = typedArray.getString(1);
        // Text from attributes is set as is, without the "-" substitution used in setContent.
        String content = typedArray.getString(0);
        typedArray.recycle();
        titleView.setText(title);
        contentView.setText(content);
    }

    public void setContent(String content) {
        // Null or empty content is shown as "-" so the row never appears blank.
        if (TextUtils.isEmpty(content)) {
            contentView.setText("-");
        } else {
            contentView.setText(content);
        }
    }
}
