/*
 * Draws one bottom-menu tab with an icon and a title. The constructor fills both from styled
 * attributes, and updateState later redraws the tab in its selected or unselected look. The title
 * colour depends only on checked. The type argument picks one of three fixed tabs and replaces
 * both the title text and the icon.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media.R;

public class MainMenuView extends LinearLayout {

    public TextView titleView;
    public ImageView iconView;

    public MainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), com.mellezo.kdntfwb.R.layout.item_main_menu, this);
        titleView = findViewById(com.mellezo.kdntfwb.R.id.menuTitle);
        iconView = findViewById(R.id.icon);

        // Index 1 gives the title and index 0 the icon. Both are read before recycle.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.mellezo.kdntfwb.R.styleable.HomeMenu);
        String title = ta.getString(1);
        Drawable icon = ta.getDrawable(0);
        ta.recycle();

        titleView.setText(title);
        iconView.setImageDrawable(icon);

    }

    /**
     * For example, updateState(true, 2) shows the study-tab title in the select colour with the
     * menu_study_select icon.
     */
    public void updateState(boolean checked, int type) {
        Resources resources = getResources();
        int colorSelect = resources.getColor(com.mellezo.kdntfwb.R.color.menu_text_select);
        int colorUnselect = resources.getColor(com.mellezo.kdntfwb.R.color.menu_text_normal);
        // The colour is applied before the switch, so it takes effect for any type value.
        if (checked) {
            titleView.setTextColor(colorSelect);
        } else {
            titleView.setTextColor(colorUnselect);
        }
        // Types 1, 2 and 3 each set a title and choose the select or normal drawable according to
        // checked. For any other type the title is left unchanged and imgRes is still 0 when it
        // reaches setImageResource.
        int imgRes = 0;
        switch (type) {
            case 1:
                titleView.setText("首页");
                if (checked) {
                    imgRes = com.mellezo.kdntfwb.R.drawable.menu_home_select;
                } else {
                    imgRes = com.mellezo.kdntfwb.R.drawable.menu_home_normal;
                }
                break;
            case 2:
                titleView.setText("培训学习");
                if (checked) {
                    imgRes = com.mellezo.kdntfwb.R.drawable.menu_study_select;
                } else {
                    imgRes = com.mellezo.kdntfwb.R.drawable.menu_study_normal;
                }
                break;
            case 3:
                titleView.setText("我的");
                if (checked) {
                    imgRes = com.mellezo.kdntfwb.R.drawable.menu_mine_select;
                } else {
                    imgRes = com.mellezo.kdntfwb.R.drawable.menu_mine_normal;
                }
                break;
        }

        iconView.setImageResource(imgRes);

    }
}
