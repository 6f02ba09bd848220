/*
 * Shows a labelled text field with a picker text and a picker icon beside it. The constructor sets
 * the label and hint from two styled attributes. Both picker views call the same listener method,
 * leaving the choice and any write-back to the caller. Callers read the trimmed input with
 * getContent and prefill it with setContent.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.mellezo.kdntfwb.R;

public class InputWithSelectView extends LinearLayout {


    public TextView label;
    public EditText content;
    public TextView picker;
    public ImageView picker_icon;

    public InputSelectListener selectListener;


    public InputWithSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_input_with_select, this);
        label = findViewById(R.id.tv_title);
        content = findViewById(R.id.edtContent);
        picker = findViewById(R.id.tv_picker);
        picker_icon = findViewById(R.id.ivPicker);

        // Index 1 holds the title and index 0 the hint. A missing attribute gives null, which
        // leaves the label empty and the hint unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        String title = ta.getString(1);
        String des = ta.getString(0);
        ta.recycle();

        label.setText(title);
        content.setHint(des);

        // Both picker views lead to the same callback. Clicks made while no listener is set are
        // ignored.
        picker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.showRemarkPicker();
                }
            }
        });

        picker_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.showRemarkPicker();
                }
            }
        });

    }

    /**
     * Leading and trailing spaces are removed, so "  abc " comes back as "abc" and an all-space
     * entry comes back as "".
     */
    public String getContent() {
        return content.getText().toString().trim();
    }

    /**
     * Null or empty values are ignored instead of clearing the field, so this method cannot empty
     * it.
     */
    public void setContent(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        content.setText(value);
    }

    /**
     * Passing true makes the field read-only and false re-enables it. The picker views stay
     * clickable either way.
     */
    public void setDisplay(boolean open) {
        content.setClickable(!open);
        content.setEnabled(!open);
    }

    public void setOnSelectListener(InputSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface InputSelectListener {
        void showRemarkPicker();
    }


}
