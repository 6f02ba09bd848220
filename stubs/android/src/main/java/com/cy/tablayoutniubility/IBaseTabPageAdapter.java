// Stand-in for TabLayoutNiubility (not served by any registry here): what a page adapter says about its tabs. V is the holder type; raw subclasses of FragPageAdapterVp2 therefore override these with IViewHolder, typed ones (FragPageAdapterVp2<String>) with TabViewHolder.
package com.cy.tablayoutniubility;

public interface IBaseTabPageAdapter<T, V extends IViewHolder> {
    /** The layout resource of the tab for one item. */
    int getTabLayoutID(int position, T bean);

    /** Fills one tab; called again whenever the tab becomes or stops being the selected one. */
    void bindDataToTab(V holder, int position, T bean, boolean isSelected);

    /** Called when the user taps a tab, before the pager moves to its page. */
    void onTabClick(V holder, int position, T bean);
}
