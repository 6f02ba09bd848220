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

/**
 * Bottom navigation tab. Its text and icon can be replaced later through updateState.
 */
public class MainMenuView extends LinearLayout {

    public TextView titleView;
    public ImageView iconView;

    public MainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), 2131558683, this);
        titleView = findViewById(2131362550);
        // This id comes from the androidx.media R class; the other ids are numeric literals.
        iconView = findViewById(R.id.icon);

        TypedArray ta = context.obtainStyledAttributes(attrs, com.mellezo.kdntfwb.R.styleable.HomeMenu);
        String title = ta.getString(1);
        Drawable icon = ta.getDrawable(0);
        ta.recycle();

        titleView.setText(title);
        iconView.setImageDrawable(icon);

    }

    /**
     * The type argument (1 to 3) picks the tab text and a pair of icons; checked picks which icon
     * of the pair and the text colour. The tab text set here overrides the attribute title.
     */
    public void updateState(boolean checked, int type) {
        Resources resources = getResources();
        int colorSelect = resources.getColor(2131100092);
        int colorUnselect = resources.getColor(2131100093);
        if (checked) {
            titleView.setTextColor(colorSelect);
        } else {
            titleView.setTextColor(colorUnselect);
        }
        // For a type outside 1 to 3, the text keeps its previous value and imgRes stays 0, so no
        // icon resource is set.
        int imgRes = 0;
        switch (type) {
            case 1:
                titleView.setText("首页");
                if (checked) {
                    imgRes = 2131231137;
                } else {
                    imgRes = 2131231136;
                }
                break;
            case 2:
                titleView.setText("培训学习");
                if (checked) {
                    imgRes = 2131231141;
                } else {
                    imgRes = 2131231140;
                }
                break;
            case 3:
                titleView.setText("我的");
                if (checked) {
                    imgRes = 2131231135;
                } else {
                    imgRes = 2131231134;
                }
                break;
        }

        iconView.setImageResource(imgRes);

    }
}
