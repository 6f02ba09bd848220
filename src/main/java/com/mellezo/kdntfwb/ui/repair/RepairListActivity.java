/*
 * Shows repair orders under four status tabs, each page a RepairListFragment hosted in a
 * ViewPager2. initViews builds the tabs from TabTitleProvider.getTabTitles(), opens the page named
 * by the "menuName" extra and creates the count presenter, which initData then uses, so initViews
 * must run before initData. Whenever a tab is bound as selected, a RepairRefreshBean carrying its
 * title and the trimmed search text is posted, and each fragment reloads only when that title
 * matches its own. showRepairTabCount rewrites the tab titles with counts. doRefresh, on a
 * RepairStatusRefreshBean, reloads those counts and posts a refresh for the current page.
 */
package com.mellezo.kdntfwb.ui.repair;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.view.ExampleImgView;
import app.view.RepairTabCountView;
import app.listener.DrmHelper;
import storage.SpUtils;
import app.presenter.BaseNetworkPresenter;
import app.presenter.ExampleImgPresenter;
import app.presenter.RepairTabCountPresenter;
import search.SearchKeyListener;
import app.tabs.TabTitleProvider;

import com.cy.tablayoutniubility.FragPageAdapterVp2;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabMediatorVp2;
import com.cy.tablayoutniubility.TabViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.ExampleImgBean;
import com.mellezo.kdntfwb.bean.RepairTabCountBean;
import com.mellezo.kdntfwb.event.RepairRefreshBean;
import com.mellezo.kdntfwb.event.RepairStatusRefreshBean;
import com.xxl.libbase.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 维修列表
 */
public final class RepairListActivity extends BaseActivity implements ExampleImgView, RepairTabCountView {
    /**
     * Views found by findViewByIdCached, keyed by id; nothing in this class clears it, so entries
     * last as long as the activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Assigned only at the end of initViews; initData, doRefresh and onDestroy each throw the
     * uninitialized-property exception if it is still null.
     */
    public RepairTabCountPresenter mCountPresenter;
    /**
     * A missing "menuName" extra becomes the string "null" through String.valueOf, which matches
     * no case below and so opens position 0.
     */
    public String menuName = "";
    /**
     * The mediator's tab adapter; showRepairTabCount replaces the contents of its list in place.
     */
    public TabAdapter<String> tabAdapter;
    public String selectedTab = "";
    /**
     * Scratch list that showRepairTabCount rebuilds; the local tabNames in initViews is a separate
     * variable holding the plain titles.
     */
    public ArrayList<String> tabNames = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_list;
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        // initData casts this.presenter to ExampleImgPresenter, so this return type and that cast
        // must stay in step.
        return new ExampleImgPresenter();
    }

    @Override
    public void initData() {
        // Sample images are fetched only while App.sampleImgAlt is null, and saveExampleImg fills it, so one
        // result is kept per process.
        if (App.sampleImgAlt == null) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", 2);
            ExampleImgPresenter presenter = (ExampleImgPresenter) this.presenter;
            Intrinsics.checkNotNull(presenter);
            presenter.loadExampleImgs(map);
        }
        // Needs initViews to have assigned mCountPresenter; otherwise this branch throws instead
        // of loading counts.
        RepairTabCountPresenter countPresenter = mCountPresenter;
        if (countPresenter != null) {
            countPresenter.loadRepairTabCount();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCountPresenter");
            throw null;
        }
    }

    @Override
    public void initViews() {
        ((TextView) findViewByIdCached(R.id.tvTitle)).setText("维修单列表");
        // setSystemUiVisibility replaces the whole flag set, so any other system UI flags on the
        // decor view are cleared here.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        //设置VP2预加载页数
        ((ViewPager2) findViewByIdCached(R.id.view_pager)).setOffscreenPageLimit(1);
        Bundle extras = getIntent().getExtras();
        // Launching without extras makes checkNotNull throw a NullPointerException here.
        Intrinsics.checkNotNull(extras);
        menuName = String.valueOf(extras.getString("menuName"));

        //初始化tablayout
        TabLayoutScroll tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setSpace(20);
        final RepairListActivity activity = this;
        // The page adapter makes one fragment per title and draws each tab from item_repair_tab.
        FragPageAdapterVp2<String> fragmentPageAdapter = new FragPageAdapterVp2<String>(this) {
            @Override
            public int getTabLayoutID(int position, String item) {
                return R.layout.item_repair_tab;
            }

            @Override
            public void bindDataToTab(TabViewHolder holder, int position, String model, boolean isSelected) {
                Intrinsics.checkNotNull(holder);
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                ImageView ivIndicator = (ImageView) holder.getView(R.id.ivIndicator);

                // A selected tab records its title in selectedTab and asks its page to reload.
                // Once showRepairTabCount has run, the title carries a count suffix, such as "待维修(5)".
                if(isSelected){
                    tvName.setTextColor(activity.getColor(R.color.text_normal));
                    ivIndicator.setVisibility(View.VISIBLE);

                    Intrinsics.checkNotNull(model);
                    selectedTab = model;

                    tvName.setTypeface(null, Typeface.BOLD);

                    //延时通知选中页刷新
                    ThreadUtil.create().postDelayed(() -> {
                        // The search text is read when the delayed task runs, 180 ms after the
                        // bind, not at the moment the tab was selected.
                        EventBus.getDefault().post(new RepairRefreshBean(model, true, DrmHelper.trimmedText(((EditText)activity.findViewByIdCached(R.id.edtSearch)))));
                    }, 180L);
                } else {
                    tvName.setTextColor(activity.getColor(R.color.menu_text_normal));
                    ivIndicator.setVisibility(View.GONE);

                    tvName.setTypeface(null, Typeface.NORMAL);
                }

                // The text is set after the styling, so an unselected rebind also resets the bold
                // face and indicator left by an earlier selection.
                tvName.setText(model);
            }

            @Override
            public void onTabClick(TabViewHolder holder, int position, String model) {

            }

            @Override
            public Fragment createFragment(String item, int position) {
                // The title is passed under "tab_name", which RepairListFragment.initViews reads
                // to choose its orderStatus and to match refresh events.
                RepairListFragment fragment = new RepairListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tab_name", item);
                fragment.setArguments(bundle);
                return fragment;
            }
        };


        // The same title list goes to both the page adapter and the tab adapter, so tab i and page
        // i start with the same title.
        List<String> tabNames = TabTitleProvider.getTabTitles();
        fragmentPageAdapter.add(tabNames);

        //tabLayout与ViewPager绑定
        tabAdapter = new TabMediatorVp2<String>(tabLayout, (ViewPager2) findViewByIdCached(R.id.view_pager)).setAdapter(fragmentPageAdapter);
        tabAdapter.add(tabNames);

        int curPos = 0;

        // These positions must follow the order of TabTitleProvider.getTabTitles() and of the list
        // rebuilt in showRepairTabCount: 全部, 待维修, 已驳回, 已完工. An unknown name keeps position 0.
        switch (menuName) {
            case "全部":
                curPos = 0;
                break;
            case "待维修":
                curPos = 1;
                break;
            case "已驳回":
                curPos = 2;
                break;
            case "已完工":
                curPos = 3;
                break;
        }
        ((ViewPager2) findViewByIdCached(R.id.view_pager)).setCurrentItem(curPos);

        ((EditText) findViewByIdCached(R.id.edtSearch)).setOnKeyListener(new SearchKeyListener(this, 2));

        mCountPresenter = new RepairTabCountPresenter();
        mCountPresenter.attach(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doRefresh(RepairStatusRefreshBean result) {
        Intrinsics.checkNotNullParameter(result, "result");
        int item = ((ViewPager2) findViewByIdCached(R.id.view_pager)).getCurrentItem();
        ArrayList<String> names = (ArrayList<String>) TabTitleProvider.getTabTitles();
        String tabText = item >= names.size() ? "" : names.get(item);

        if (mCountPresenter != null) {
            // Counts are reloaded first, so the tab titles pick up the new totals through
            // showRepairTabCount.
            mCountPresenter.loadRepairTabCount();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCountPresenter");
            throw null;
        }
        EventBus.getDefault().post(new RepairRefreshBean(tabText, true, DrmHelper.trimmedText(((EditText) findViewByIdCached(R.id.edtSearch)))));
    }

    @Override
    public View findViewByIdCached(int id) {
        Map<Integer, View> viewMap = this.viewCache;
        View view = viewMap.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewMap.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RepairTabCountPresenter countPresenter = mCountPresenter;
        if (countPresenter != null) {
            // Detaching after super.onDestroy stops the presenter from calling back into this
            // finished activity.
            countPresenter.detach();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCountPresenter");
            throw null;
        }
    }

    @Override
    public void onClick(View v) {
        // Compares against the cached back button, the same view initViews gave this listener.
        if (Intrinsics.areEqual(v, (ImageView) findViewByIdCached(R.id.ivBack))) {
            finish();
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The refresh and load-more indicators are stopped only when a refreshLayout view is found
        // in this activity's layout.
        if (((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)) != null) {
            ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
            ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishLoadMore();
        }
        showToast(error);
    }

    @Override
    public void saveExampleImg(ExampleImgBean info) {
        // Only the first result is kept. It is stored in App.sampleImgAlt for this process and
        // written as JSON under "sp_key_example_img_repair".
        Intrinsics.checkNotNullParameter(info, "info");
        if (App.sampleImgAlt == null) {
            App.sampleImgAlt = info;
            SpUtils.put(this, "sp_key_example_img_repair", (new Gson()).toJson(info));
        }
    }

    @Override
    public void showRepairTabCount(RepairTabCountBean bean) {
        // With counts 12, 5, 0 and 7, the titles become "全部(12)", "待维修(5)", "已驳回(0)" and "已完工(7)".
        // This order must match the menuName positions in initViews.
        String allOrder = "全部(" + bean.getAllOrderCount() + ')';
        String orderWait = "待维修(" + bean.getOrderWaitCount() + ')';
        String orderRefused = "已驳回(" + bean.getOrderRefusedCount() + ')';
        String orderComplete = "已完工(" + bean.getOrderCompleteCount() + ')';

        tabNames.clear();
        tabNames.add(allOrder);
        tabNames.add(orderWait);
        tabNames.add(orderRefused);
        tabNames.add(orderComplete);

        tabAdapter.getList().clear();
        tabAdapter.getList().addAll(tabNames);
        // If this rebind marks a tab as selected, bindDataToTab runs its selected branch again and
        // posts another refresh for that tab.
        tabAdapter.notifyDataSetChanged();
    }

}
