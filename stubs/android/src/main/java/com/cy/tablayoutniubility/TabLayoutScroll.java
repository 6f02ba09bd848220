// Stand-in for TabLayoutNiubility (not served by any registry here): a horizontally scrolling strip of tabs; tabs share spare width when they fit and scroll when they do not.
package com.cy.tablayoutniubility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class TabLayoutScroll extends HorizontalScrollView {
    private final LinearLayout strip;
    private int space;

    public TabLayoutScroll(Context context) {
        this(context, null);
    }

    public TabLayoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Horizontal gap in px around each tab. */
    public void setSpace(int space) {
        this.space = space;
        for (int i = 0; i < strip.getChildCount(); i++) {
            applySpace(strip.getChildAt(i));
        }
    }

    LinearLayout strip() {
        return strip;
    }

    void removeTabs() {
        strip.removeAllViews();
    }

    void addTab(View tab) {
        strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        applySpace(tab);
    }

    private void applySpace(View tab) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
        lp.leftMargin = space / 2;
        lp.rightMargin = space - space / 2;
        tab.setLayoutParams(lp);
    }

    /** Scrolls so that the tab at this position is centred when possible. */
    void scrollToTab(int position) {
        post(() -> {
            View tab = position >= 0 && position < strip.getChildCount() ? strip.getChildAt(position) : null;
            if (tab != null) {
                smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
            }
        });
    }
}
