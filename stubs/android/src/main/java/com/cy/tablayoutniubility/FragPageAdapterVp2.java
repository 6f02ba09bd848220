// Stand-in for TabLayoutNiubility (not served by any registry here): a ViewPager2 fragment adapter that also says how each tab looks (layout, binding) and what a tab tap does (the IBaseTabPageAdapter methods, left to subclasses).
package com.cy.tablayoutniubility;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FragPageAdapterVp2<T> extends FragmentStateAdapter
        implements IBaseTabPageAdapter<T, TabViewHolder> {
    private final List<T> list = new ArrayList<>();

    public FragPageAdapterVp2(FragmentActivity activity) {
        super(activity);
    }

    public FragPageAdapterVp2(Fragment fragment) {
        super(fragment);
    }

    /** The page for one item. */
    public abstract Fragment createFragment(T bean, int position);

    /** Appends pages for these items. */
    public FragPageAdapterVp2<T> add(List<T> items) {
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
        return this;
    }

    @Override
    public final Fragment createFragment(int position) {
        return createFragment(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
