/*
 * Shows one menu entry made of an icon and a title, both taken from styled attributes when the
 * view is inflated. setTitle can replace the title later.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellezo.kdntfwb.R;

import lablemenu.LableMenuClickListener;

public class LableMenuItemView extends LinearLayout {

    public TextView titleView;
    public ImageView iconView;

    public LableMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_icon_lable_menu, this);
        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.ivIcon);
        LinearLayout content = findViewById(R.id.llContent);

        // Index 1 gives the title and index 0 the icon. Both are read before recycle, after which
        // the array must not be touched.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuLableItem);
        String title = mTypedArray.getString(1);
        Drawable icon = mTypedArray.getDrawable(0);

        titleView.setText(title);
        iconView.setImageDrawable(icon);

        mTypedArray.recycle();
    }


    /**
     * Null or empty titles are ignored, so the label keeps its earlier text.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        titleView.setText(title);
    }

    public void setOnLableMenuClickListener(LableMenuClickListener listener) {

    }

}
