/*
 * Text input row with an optional title, required star and a live "n/max" character counter. The
 * constructor reads the EdtLable attributes and then attaches a TextWatcher. On every edit the
 * watcher trims the text, cuts it to maxCount, writes it back and updates the counter.
 * setViewEnable turns editing on or off and keeps the enabled flag matching.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellezo.kdntfwb.R;

public class EdtWithWordCountTipView extends LinearLayout {

    public TextView titleView, countView, requiredMark;
    public EditText editText;
    public View divider;
    /**
     * Limit the watcher applies on each edit; changing it affects only later edits.
     */
    public int maxCount = 140;
    public LinearLayout tipLayout;
    /**
     * Still true when the constructor reaches its final lines, so a new view is editable until
     * setViewEnable(false).
     */
    public boolean enabled = true;

    public EdtWithWordCountTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(getContext(), R.layout.view_edt_word_count_tip, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        requiredMark = findViewById(R.id.tv_star);
        countView = (TextView) findViewById(R.id.tv_count);
        editText = (EditText) findViewById(R.id.edtContent);
        divider = findViewById(R.id.view_line);
        tipLayout = findViewById(R.id.llTitle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EdtLable);
        // Indices into EdtLable: 3 title, 2 initial content, 1 required, 0 hide divider, 4 large
        // background.
        String title = ta.getString(3);
        String content = ta.getString(2);
        boolean isMust = ta.getBoolean(1, false);
        boolean hideDivider = ta.getBoolean(0, false);
        if (isMust) {
            requiredMark.setVisibility(VISIBLE);
        }
        if (hideDivider) {
            divider.setVisibility(View.GONE);
        }
        // With no title, the whole title row (including the star) is hidden.
        if (TextUtils.isEmpty(title)) {
            tipLayout.setVisibility(View.GONE);
        }
        titleView.setText(title);
        // This runs before the watcher is attached, so the initial content is neither trimmed nor
        // counted until the next edit.
        editText.setText(content);
        boolean isBigBackground = ta.getBoolean(4,false);
        ta.recycle();
        if (isBigBackground){
            editText.setBackgroundResource(R.drawable.bg_edt_big);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is based on trimmed text; spaces at either end are not counted.
                String content = editText.getText().toString().trim();

                // Writing the text back calls this watcher again, but the new length equals
                // maxCount, so the second pass does not cut again. Example: with maxCount 140,
                // pasting 150 characters keeps the first 140, puts the cursor at the end and shows
                // "140/140".
                if (content.length() > maxCount) {
                    // This branch also writes back the trimmed text, dropping leading and trailing
                    // spaces.
                    content = content.substring(0, maxCount);
                    editText.setText(content);
                    editText.setSelection(content.length());
                }

                countView.setText(content.length() + "/" + maxCount);
            }
        });
        editText.setEnabled(enabled);
        editText.setClickable(enabled);
    }

    public String getContent() {
        return editText.getText().toString();
    }

    public void setContent(String content) {
        editText.setText(content);
    }


    /**
     * Unlike the select row, this changes only interactivity and not colors.
     */
    public void setViewEnable(boolean state) {
        enabled = state;
        editText.setEnabled(state);
        editText.setClickable(state);
    }

}
