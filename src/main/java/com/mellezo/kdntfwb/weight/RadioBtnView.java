/*
 * Presents a titled two-way choice as a left side and a right side, each with an icon and a text.
 * The constructor reads seven styled attributes: the labels, the title, the required star, the
 * divider, read-only mode and the starting side. It then paints the starting side with setChecked.
 * Clicks on either side go through onClick, which does nothing while enabled is false; otherwise
 * it tells the listener which side was tapped and then repaints. The checked field holds the
 * current side, and true means left.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellezo.kdntfwb.R;

public class RadioBtnView extends LinearLayout implements View.OnClickListener {
    public TextView titleView;
    public TextView requireView;

    public TextView leftTextView;
    public ImageView leftIconView;

    public TextView rightTextView;
    public ImageView rightIconView;

    public View divider;

    /**
     * The constructor overwrites this true default with the checked attribute, which defaults to
     * false. A view without that attribute therefore starts on the right side.
     */
    public boolean checked = true;
    public boolean enabled = true;


    public OnCheckedChangeListener checkedListener;

    public RadioBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(getContext(), R.layout.view_radio_btn, this);
        titleView = findViewById(R.id.tv_title);
        requireView = findViewById(R.id.tv_star);
        rightTextView = findViewById(R.id.tv_no);
        rightIconView = findViewById(R.id.ivNo);
        leftTextView = findViewById(R.id.tv_yes);
        leftIconView = findViewById(R.id.ivYes);
        divider = findViewById(R.id.view_line);

        // Indices used: 0 checked, 1 read-only, 2 required, 3 divider, 4 right text, 5 title, 6
        // left text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RadioBtnView);
        String titleStr = ta.getString(5);
        String leftInitStr = ta.getString(6);
        String rightInitStr = ta.getString(4);
        boolean disPlay = ta.getBoolean(1, false);
        boolean defaultChecked = ta.getBoolean(0, false);
        this.checked = defaultChecked;

        // An empty label keeps the side's text from the layout.
        if (!TextUtils.isEmpty(leftInitStr)) {
            leftTextView.setText(leftInitStr);
        }
        if (!TextUtils.isEmpty(rightInitStr)) {
            rightTextView.setText(rightInitStr);
        }

        boolean showDivider = ta.getBoolean(3, true);
        boolean require = ta.getBoolean(2, true);
        ta.recycle();

        // The required attribute defaults to true. A false value does not hide the star here, so
        // the layout's own visibility is kept.
        if (require) {
            requireView.setVisibility(VISIBLE);
        }

        if (!showDivider) {
            divider.setVisibility(GONE);
        }
        // Read-only mode hides the star even when required is set, and it blocks clicks by
        // clearing enabled.
        if (disPlay) {
            requireView.setVisibility(GONE);
            setDisPlay(true);
        }
        titleView.setText(titleStr);


        leftTextView.setOnClickListener(this);
        leftIconView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        rightIconView.setOnClickListener(this);

        setChecked(defaultChecked);
    }


    /**
     * true makes the view read-only and false makes it clickable. This is the inverse of
     * setEnable, and both methods write the same flag.
     */
    public void setDisPlay(boolean open) {
        this.enabled = !open;
    }

    public void setTile(String title){
        titleView.setText(title);
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    public void setRequire(boolean require) {
        if (!require) {
            requireView.setVisibility(GONE);
        } else {
            requireView.setVisibility(VISIBLE);
        }
    }

    /**
     * The listener is told before setChecked runs, so during the callback the checked field still
     * holds the old side. The listener is also called when the side that is already selected is
     * tapped again.
     */
    @Override
    public void onClick(View v) {

        if (v == leftTextView || v == leftIconView) {
            if (enabled) {
                if (checkedListener != null) {
                    checkedListener.onCheckedChanged(true);
                }
                setChecked(true);
            }
        } else if (v == rightIconView || v == rightTextView) {

            if (enabled) {
                if (checkedListener != null) {
                    checkedListener.onCheckedChanged(false);
                }
                setChecked(false);
            }
        }


    }

    /**
     * Paints the chosen side with the checked icon and the main colour, and the other side with
     * the unchecked icon and the normal colour. Calling this method directly does not notify the
     * listener.
     */
    public void setChecked(boolean checked) {
        Context context = getContext();
        this.checked = checked;
        if (checked) {
            leftIconView.setImageResource(R.drawable.ic_radio_checked);
            leftTextView.setTextColor(context.getColor(R.color.c_main));

            rightIconView.setImageResource(R.drawable.ic_radio_unchecked);
            rightTextView.setTextColor(context.getColor(R.color.text_normal));
        } else {
            rightIconView.setImageResource(R.drawable.ic_radio_checked);
            rightTextView.setTextColor(context.getColor(R.color.c_main));

            leftIconView.setImageResource(R.drawable.ic_radio_unchecked);
            leftTextView.setTextColor(context.getColor(R.color.text_normal));
        }
    }

    public void setOnCheckedListener(OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }


    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isLeft);
    }


}
