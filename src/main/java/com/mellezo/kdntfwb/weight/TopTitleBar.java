/*
 * Title bar widget that inflates fragment_title_bar into itself and sets the title, right-hand
 * text, background color, back-icon color and bottom divider from XML attributes. It relays clicks
 * on the back icon and the right-hand text to listeners set by the host. Both listeners are read
 * at click time, so they may be set after construction.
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellezo.kdntfwb.R;

public class TopTitleBar extends LinearLayout {

    public TextView titleView;
    public ConstraintLayout rootLayout;
    public ImageView iconView;
    public TextView topRightView;
    public View bottomLineView;

    public TopTitleBar.OnTopBarClickListener topBarListener;

    public TopTitleBar.OnRightClickListener rightClickListener;

    public void setOnRightClickListenerr(TopTitleBar.OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    //必须的标题资源
    public TopTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating must come first, because the findViewById calls below find nothing until the
        // layout is attached to this view.
        inflate(getContext(), R.layout.fragment_title_bar, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopTitleBar);
        // Attributes are read by index in the TopTitleBar styleable: 4 is the title, 2 the
        // right-hand text, 0 the background color, 1 the black-icon flag and 3 the divider flag.
        String title = typedArray.getString(4);
        titleView = (TextView) findViewById(R.id.title_tv);
        rootLayout = (ConstraintLayout) findViewById(R.id.title_root_layout1);
        iconView = (ImageView) findViewById(R.id.title_icon);
        topRightView = (TextView) findViewById(R.id.title_right);

        bottomLineView = findViewById(R.id.view);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        String titleRight = typedArray.getString(2);
        // The right-hand view is revealed only when text is given; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(titleRight)) {
            topRightView.setVisibility(View.VISIBLE);
            topRightView.setText(titleRight);
        }
        // When no background attribute is set, -1 is applied, which is 0xFFFFFFFF as an ARGB int
        // (opaque white).
        int background = typedArray.getColor(0, -1);
        rootLayout.setBackgroundColor(background);
        boolean blackIcon = typedArray.getBoolean(1, true);
        if (blackIcon) {
            iconView.setImageResource(R.drawable.icon_back_black_bg);
        } else {
            iconView.setImageResource(R.drawable.icon_back_white_bg);
        }

        boolean showLine = typedArray.getBoolean(3, false);
        if (showLine) {
            bottomLineView.setVisibility(View.VISIBLE);
        }

        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topBarListener != null) {
                    topBarListener.onLeftClick();
                }
            }
        });
        topRightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    // The listener receives the right view's text as it stands at click time,
                    // including any change made through setTopRight.
                    rightClickListener.onRightClick(topRightView.getText().toString());
                }
            }
        });

        // Recycle only after every attribute has been read, since the TypedArray must not be used
        // afterwards.
        typedArray.recycle();
    }

    public void setOnTopBarClickListener(OnTopBarClickListener topBarListener) {
        this.topBarListener = topBarListener;
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored and the current title stays, so this method cannot
        // clear the title.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        titleView.setText(title);
    }

    public void setTopRight(String topRight) {
        if (!TextUtils.isEmpty(topRight)) {
            topRightView.setVisibility(View.VISIBLE);
            topRightView.setText(topRight);
        }
    }

    public interface OnTopBarClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick(String text);
    }
}
