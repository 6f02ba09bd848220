/*
 * Hosts three status tabs over a ViewPager2, each page a ChargingStationFragment that gets its tab
 * title as "tab_name". TabMediatorVp2 links the TabLayoutScroll to the pager. The anonymous
 * FragPageAdapterVp2 both creates the pages and styles each tab. The optional "menuName" extra
 * picks the opening tab, the checked tab's title is kept in currentTab, and the search box gets a
 * SearchKeyListener.
 */
package com.mellezo.kdntfwb.ui.other;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import bitmap.BitmapTask;

import com.cy.tablayoutniubility.FragPageAdapterVp2;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.IViewHolder;
import com.cy.tablayoutniubility.TabMediatorVp2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.xxl.libbase.utils.ThreadUtil;

import search.SearchKeyListener;
import app.presenter.BaseNetworkPresenter;
import app.presenter.SwitchablePresenter;
import app.view.BaseView2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

public final class ChargingStationListActivity extends BaseActivity implements BaseView2 {

    /**
     * View id to view, filled lazily by findViewByIdCached.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    /**
     * Title of the tab last bound as checked; set in bindDataToTab.
     */
    public String currentTab = "";


    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Opening tab name from the intent; it becomes "null" when the extra is absent, because of
     * String.valueOf.
     */
    public String menuName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_station;
    }

    @Override
    public void initViews() {
        ((TextView) findViewByIdCached(com.mellezo.kdntfwb.R.id.tvTitle)).setText("充电桩库存");
        getWindow().getDecorView().setSystemUiVisibility(8192);
        findViewByIdCached(com.mellezo.kdntfwb.R.id.ivBack).setOnClickListener(this);
        ((ViewPager2) findViewByIdCached(R.id.view_pager)).setOffscreenPageLimit(1);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            Intrinsics.checkNotNull(bundle);
            menuName = String.valueOf(bundle.getString("menuName"));
        }
        TabLayoutScroll tabLayout = findViewById(R.id.demo5_tabs2);
        tabLayout.setSpace(20);
        FragPageAdapterVp2 fragPageAdapterVp2 = new FragPageAdapterVp2(this) {

            @Override
            public void bindDataToTab(IViewHolder holder, int tab_idx, Object title, boolean isChecked) {
                TabViewHolder viewHolder = (TabViewHolder) holder;
                String str = (String) title;
                Intrinsics.checkNotNull(viewHolder);
                TextView textView = (TextView) viewHolder.getView(R.id.tv_name);
                ImageView tabLine = (ImageView) viewHolder.getView(R.id.tab_line);
                if (isChecked) {
                    textView.setTextColor(ChargingStationListActivity.this.getColor(R.color.c_green));
                    tabLine.setVisibility(View.VISIBLE);
                    textView.setTypeface(null, Typeface.BOLD);
                    Intrinsics.checkNotNull(str);
                    currentTab = str;
                    ThreadUtil threadUtil = ThreadUtil.create();
                    Runnable bitmapTask = new BitmapTask(str, ChargingStationListActivity.this, 11);
                    threadUtil.postDelayed(bitmapTask, 180L);
                } else {
                    textView.setTextColor(ChargingStationListActivity.this.getColor(R.color.c_default_bg));
                    tabLine.setVisibility(View.GONE);
                    textView.setTypeface(null, Typeface.NORMAL);
                }
                textView.setText(str);
                int defaultIndex = DEFAULT_TAB_INDEX;
                String name = ChargingStationListActivity.this.className;
            }

            @Override
            public int getTabLayoutID(int tab_idx, Object data) {
                return R.layout.tab_main_item_new;
            }

            @Override
            public void onTabClick(IViewHolder holder, int tab_idx, Object data) {
            }

            @Override
            public Fragment createFragment(Object data, int position) {
                String str = (String) data;
                ChargingStationFragment fragment = new ChargingStationFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tab_name", str);
                fragment.setArguments(bundle);
                return fragment;
            }

        };
        TabAdapter tabMediator = new TabMediatorVp2<>(tabLayout, (ViewPager2) findViewByIdCached(R.id.view_pager)).setAdapter(fragPageAdapterVp2);
        // List order fixes the page index 0, 1, 2; the same list goes to both the pager adapter
        // and the mediator so tabs and pages line up.
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("未使用");
        titles.add("已使用");
        fragPageAdapterVp2.add(titles);
        tabMediator.add(titles);
        // Example: menuName "已使用" selects index 2. An absent extra gives "null", which matches
        // neither title, so the first tab opens.
        int tabIndex = StringsKt.equals("未使用", menuName, false)
                ? 1 : StringsKt.equals("已使用", menuName, false)
                ? 2 : 0;
        ((ViewPager2) findViewByIdCached(R.id.view_pager)).setCurrentItem(tabIndex);
        ((EditText) findViewByIdCached(R.id.edtSearch)).setOnKeyListener(new SearchKeyListener(this, 1));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; it closes the screen.
        if (Intrinsics.areEqual(v, (ImageView) findViewByIdCached(R.id.ivBack))) {
            finish();
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // findViewByIdCached returns null if refreshLayout isn't in this layout, so the indicators
        // are stopped only when it exists.
        if ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout) != null) {
            ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
            ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishLoadMore();
        }
        showToast(error);
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new SwitchablePresenter(0);
    }

    @Override
    public View findViewByIdCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

}
