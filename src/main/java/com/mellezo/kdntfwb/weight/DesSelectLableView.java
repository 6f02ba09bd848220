/*
 * Builds a labelled picker row whose text field cannot be typed into. The constructor inflates the
 * layout, makes the field non-interactive and sends taps on the click-mask view to
 * DesSelectLableClickListener. It then applies title, content, hint, divider, enabled and required
 * settings from the DesSelectLable attributes. Afterwards, setViewEnable switches the arrow icon
 * and text color and keeps the enabled flag in step.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellezo.kdntfwb.R;

/**
 * 只有一个值的Lable
 */
public class DesSelectLableView extends ConstraintLayout {
    public TextView titleView, requireMark;
    public EditText editText;
    public View divider;
    public ImageView iconView;
    /**
     * Callback a caller registers with a selection row; nothing in this class calls it, so any
     * calls come from outside.
     */
    public OnLableSelectListener onLableSelectListener;

    public interface OnLableSelectListener {
        void onLabelSelected(EditText editText);
    }

    public void setOnLableSelectListener(OnLableSelectListener listener) {
        this.onLableSelectListener = listener;
    }

    /**
     * Read by the constructor to decide whether to clear the hint, and later rewritten by
     * setDisplay and setViewEnable.
     */
    public boolean enabled;

    public DesSelectLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_select_lable, this);

        titleView = findViewById(R.id.tv_title);
        editText = findViewById(R.id.edtContent);
        divider = findViewById(R.id.view_line);
        requireMark = findViewById(R.id.tv_star);
        iconView = findViewById(R.id.ivPicker);
        View selectButton = findViewById(R.id.view_click_mask);
        // The field is turned off unconditionally, so input never comes from typing and taps reach
        // the mask view on top of it instead.
        editText.setEnabled(false);
        editText.setClickable(false);
        editText.setFocusable(false);
        // The listener gets this whole view rather than the edit text, so it can reach every
        // public field of the row.
        selectButton.setOnClickListener(new DesSelectLableClickListener(this));
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DesSelectLable);
        // Indices into DesSelectLable: 5 title, 3 content, 4 hint, 1 hide divider, 2 required, 0
        // enabled.
        String title = ta.getString(5);
        String content = ta.getString(3);
        String hit = ta.getString(4);
        boolean hideDivider = ta.getBoolean(1, false);
        // The default is true, so the required star shows unless the attribute sets it false.
        boolean isMust = ta.getBoolean(2, true);
        enabled = ta.getBoolean(0, true);
        ta.recycle();
        titleView.setText(title);
        editText.setText(content);
        editText.setHint(hit);
        if (hideDivider) {
            divider.setVisibility(GONE);
        }
        // A disabled row shows no hint, which leaves only the content (if any) in the field.
        if (!enabled) {
            editText.setHint("");
            editText.setEnabled(false);
            editText.setClickable(false);
        }
        setRequire(isMust);

    }

    public String getContent() {
        return editText.getText().toString();
    }

    public void setContent(String content) {
        editText.setText(content);
    }

    /**
     * Sets enabled to the opposite of display, without touching any child view.
     */
    public void setDisplay(boolean display) {
        if (display) {
            enabled = false;
        } else {
            enabled = true;
        }
    }

    /**
     * 设置必填
     */
    public void setRequire(boolean require) {
        if (!require) {
            requireMark.setVisibility(GONE);
        } else {
            requireMark.setVisibility(VISIBLE);
        }

    }

    /**
     * Passing !state to setDisplay leaves enabled equal to state. False gives the display color
     * and the gray arrow, and true gives the normal color and the right arrow.
     */
    public void setViewEnable(boolean state) {
        setDisplay(!state);
        int colorId;
        if (!state) {
            colorId = getResources().getColor(R.color.text_display);
            iconView.setImageResource(R.drawable.arrow_gray);
        } else {
            colorId = getResources().getColor(R.color.text_normal);
            iconView.setImageResource(R.drawable.arrow_right);
        }
        editText.setTextColor(colorId);
    }
}
