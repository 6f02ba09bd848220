// Stand-in for TabLayoutNiubility (not served by any registry here): ties a TabLayoutScroll to a ViewPager2 so a tab tap switches the page and a page swipe selects the tab.
package com.cy.tablayoutniubility;

import androidx.viewpager2.widget.ViewPager2;

public class TabMediatorVp2<T> {
    private final TabLayoutScroll tabLayout;
    private final ViewPager2 viewPager;

    public TabMediatorVp2(TabLayoutScroll tabLayout, ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /** Installs the page adapter on the ViewPager2 and returns the adapter of the tabs. */
    public TabAdapter<T> setAdapter(FragPageAdapterVp2<T> pageAdapter) {
        viewPager.setAdapter(pageAdapter);
        TabAdapter<T> tabAdapter = new TabAdapter<>(tabLayout, viewPager, pageAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabAdapter.select(position);
            }
        });
        return tabAdapter;
    }
}
