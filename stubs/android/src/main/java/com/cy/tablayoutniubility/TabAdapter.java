// Stand-in for TabLayoutNiubility (not served by any registry here): the tab strip's items; each tab is drawn and bound through the page adapter, and notifyDataSetChanged() redraws the titles.
package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter<T> {
    private final List<T> list = new ArrayList<>();
    private final TabLayoutScroll tabLayout;
    private final ViewPager2 viewPager;
    private final FragPageAdapterVp2<T> pageAdapter;
    private final List<TabViewHolder> holders = new ArrayList<>();
    private int selected;

    TabAdapter(TabLayoutScroll tabLayout, ViewPager2 viewPager, FragPageAdapterVp2<T> pageAdapter) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.pageAdapter = pageAdapter;
        this.selected = viewPager.getCurrentItem();
    }

    /** The live list of tab items; change it and call notifyDataSetChanged(). */
    public List<T> getList() {
        return list;
    }

    /** Appends tabs for these items. */
    public TabAdapter<T> add(List<T> items) {
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
        return this;
    }

    /** Rebuilds every tab from the list. */
    public void notifyDataSetChanged() {
        tabLayout.removeTabs();
        holders.clear();
        LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            View tab = inflater.inflate(pageAdapter.getTabLayoutID(position, list.get(position)), tabLayout.strip(), false);
            TabViewHolder holder = new TabViewHolder(tab);
            holders.add(holder);
            tab.setOnClickListener(v -> {
                if (position < list.size()) {
                    pageAdapter.onTabClick(holder, position, list.get(position));
                    viewPager.setCurrentItem(position);
                    select(position);
                }
            });
            tabLayout.addTab(tab);
            pageAdapter.bindDataToTab(holder, position, list.get(position), position == selected);
        }
        tabLayout.scrollToTab(selected);
    }

    /** Marks the tab of this page as selected (rebinding the old and the new one). */
    void select(int position) {
        if (position == selected) {
            return;
        }
        int old = selected;
        selected = position;
        rebind(old);
        rebind(position);
        tabLayout.scrollToTab(position);
    }

    private void rebind(int position) {
        if (position >= 0 && position < holders.size() && position < list.size()) {
            pageAdapter.bindDataToTab(holders.get(position), position, list.get(position), position == selected);
        }
    }
}
