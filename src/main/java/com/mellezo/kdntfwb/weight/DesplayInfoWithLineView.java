/*
 * Shows a title and value on one line with an optional divider, filled from the DisplayInfoView
 * attributes. setContent puts a "-" placeholder in place of empty values, so getContent returns
 * what is shown, not what was passed in.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellezo.kdntfwb.R;

public class DesplayInfoWithLineView extends LinearLayout {
    public TextView titleView, valueView;
    public View divider;

    public DesplayInfoWithLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(getContext(), R.layout.view_display_info_with_line, this);
        titleView = (TextView) findViewById(R.id.tv_left);
        valueView = (TextView) findViewById(R.id.tv_right);
        divider = findViewById(R.id.view_line);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DisplayInfoView);
        // Indices into DisplayInfoView: 2 title, 1 initial value, 0 divider flag.
        String title = ta.getString(2);
        String content = ta.getString(1);
        boolean showDivider = ta.getBoolean(0, false);
        ta.recycle();
        // A true flag at index 0 hides the divider; when the attribute is absent or false, the
        // divider stays as inflated.
        if (showDivider){
            divider.setVisibility(GONE);
        }
        titleView.setText(title);
        // The initial value from the attributes is set directly, so an empty attribute leaves the
        // value blank rather than "-" until setContent is called.
        valueView.setText(content);
    }

    public void setContent(String content) {
        // TextUtils.isEmpty is true for both null and "", so either one shows "-".
        if (TextUtils.isEmpty(content)) {
            valueView.setText("-");
        } else {
            valueView.setText(content);
        }
    }

    /** The value shown ("-" when it was set empty). */
    public String getContent() {
        return valueView.getText().toString();
    }
}
