/*
 * Hosts a five-tab order list on a ViewPager2, with one page per order status and the starting tab
 * chosen from the launching menu name. Pages are not called directly: the search box, status
 * events and tab selection post an OrderRefreshBean with a tab name and the trimmed search text to
 * EventBus. OrderTabCountPresenter loads per-status totals, and showTabCounts rewrites the tab
 * labels with them. Example images are requested only while App holds none, and the first result
 * is kept in App and in SharedPreferences.
 */
package com.mellezo.kdntfwb.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabMediatorVp2;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.ExampleImgBean;
import com.mellezo.kdntfwb.bean.OrderTabCountBean;
import com.mellezo.kdntfwb.event.OrderCountRefreshBean;
import com.mellezo.kdntfwb.event.OrderPageCloseEvent;
import com.mellezo.kdntfwb.event.OrderRefreshBean;
import com.mellezo.kdntfwb.event.OrderStatusRefreshBean;

import app.listener.DrmHelper;

import storage.SpUtils;

import app.order.util.OrderUtils;

import app.presenter.BaseNetworkPresenter;
import app.presenter.ExampleImgPresenter;
import app.presenter.OrderTabCountPresenter;

import app.view.ExampleImgView;
import app.view.OrderTabCountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class OrderListActivity extends BaseActivity implements OrderTabCountView, ExampleImgView {
    /**
     * The launching menu name; initTab matches keywords in it to pick the first tab.
     */
    public String menuName = "";
    /**
     * Written by OrderListTabAdapter when a tab binds as selected, so it holds the label text,
     * counts included once showTabCounts has run.
     */
    public String currentTabName = "";
    /**
     * Set by OrderListTabAdapter.onTabClick to a status code rather than a page position.
     */
    public int currentTabIndex;
    public TabAdapter<String> tabAdapter;
    /**
     * Reused buffer that showTabCounts refills before copying it into the tab adapter.
     */
    public ArrayList<String> tabNames = new ArrayList<>();
    /**
     * Created at the end of initTab, so initViews must run before initData and onDestroy use it.
     */
    public OrderTabCountPresenter countPresenter;
    // 已查找过的控件缓存
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void initViews() {
        ((TextView)findViewByIdCached(R.id.tvTitle)).setText("订单列表");
        setLightStatusBar();
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        // 右侧离线上传入口
        ((TextView)findViewByIdCached(R.id.tvRight)).setText("离线上传");
        findViewByIdCached(R.id.tvRight).setVisibility(View.VISIBLE);
        findViewByIdCached(R.id.tvRight).setOnClickListener(this);
        ((ViewPager2)findViewByIdCached(R.id.view_pager)).setOffscreenPageLimit(1);
        Bundle bundle = getIntent().getExtras();
        // String.valueOf turns a missing extra into the text "null", which matches no keyword and
        // selects tab 0.
        menuName = String.valueOf(bundle.getString("menuName"));
        bundle.getInt("position");
        // Must follow the menuName assignment, because initTab picks the starting tab from it.
        initTab();
    }

    @Override
    public void initData() {
        // Skips the request when App already holds example images from an earlier load.
        if (App.sampleImgBean == null) {
            // Request parameters are a single pair, type = 1.
            Map map = new HashMap<String, Integer>();
            map.put("type", 1);
            ((ExampleImgPresenter) presenter).loadExampleImgs(map);
        }
        countPresenter.loadOrderTabCount();
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new ExampleImgPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_order_list;
    }

    @Override
    public View findViewByIdCached(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    private void initTab() {
        // The tab strip is looked up directly, bypassing the view cache.
        TabLayoutScroll tablayout =findViewById(R.id.tabLayout);
        tablayout.setSpace(20);
        OrderListTabAdapter fragmentPageAdapter = new OrderListTabAdapter(this);
        // The mediator links the tab strip and the pager, so selecting either one moves the other.
        tabAdapter = new TabMediatorVp2<String>(tablayout, (ViewPager2)findViewByIdCached(R.id.view_pager))
                .setAdapter(fragmentPageAdapter);
        // The same list feeds both the pages and the tabs, so index i names the same status in
        // both.
        List<String> tabNames = OrderUtils.getOrderStatusFilters();
        fragmentPageAdapter.add(tabNames);
        tabAdapter.add(tabNames);
        // 根据入口菜单名称选中对应tab
        int index = 0;
        // A name containing 全部 always gives tab 0, even if it also holds another keyword.
        // Otherwise 待安装 gives 1, 已驳回 gives 3, 已完工 gives 4, and anything else stays 0. Tab 2 is
        // never picked this way.
        if (!menuName.contains("全部")) {
            if (menuName.contains("待安装")) {
                index = 1;
            } else if (menuName.contains("已驳回")) {
                index = 3;
            } else if (menuName.contains("已完工")) {
                index = 4;
            }
        }
        ((ViewPager2)findViewByIdCached(R.id.view_pager)).setCurrentItem(index);
        // 搜索订单
        ((EditText)findViewByIdCached(R.id.edtSearch)).setOnKeyListener((v, keyCode, event) -> {
            // Enter is consumed on both key down and key up, so it never reaches the text field.
            // Only key up hides the keyboard and posts, so one press searches once.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {  // 修改回车键功能
                //隐藏软键盘
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        boolean isOpen = inputMethodManager.isActive();
                        if (isOpen) {
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                    // Filters by the tab name last written by the tab adapter, plus the trimmed
                    // search text.
                    EventBus.getDefault().post(new OrderRefreshBean(currentTabName, true, DrmHelper.trimmedText((EditText) findViewByIdCached(R.id.edtSearch))));
                }
                return true;
            }
            return false;
        });
        // Attached here so its count results can call showTabCounts.
        countPresenter = new OrderTabCountPresenter();
        countPresenter.attach(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doRefresh(OrderStatusRefreshBean result) {
        // 获取viewpager2当前fragment的name，刷新该fragment数据
        int pos = ((ViewPager2) findViewByIdCached(R.id.view_pager)).getCurrentItem();
        // Uses the filter names without counts, so a position past the end becomes "".
        ArrayList<String> nameList = (ArrayList<String>) OrderUtils.getOrderStatusFilters();
        String currentName = pos >= nameList.size() ? "" : nameList.get(pos);
        // 更新tab名称上的数量
        countPresenter.loadOrderTabCount();
        EventBus.getDefault().post(new OrderRefreshBean(currentName, true, DrmHelper.trimmedText((EditText) findViewByIdCached(R.id.edtSearch))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doCountRefresh(OrderCountRefreshBean result) {
        countPresenter.loadOrderTabCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doFinish(OrderPageCloseEvent result) {
        if (result.isClose()) {
            finish();
        }
    }

    /**
     * Unlike the detail screen, this does not call super.onClick, so only the two cases below
     * respond.
     */
    @Override
    public void onClick(View view) {
        if (view == findViewByIdCached(R.id.ivBack)) {
            finish();
        } else if (view == findViewByIdCached(R.id.tvRight)) {
            Intent intent = new Intent(OrderListActivity.this, OffLineOrderListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds labels in the fixed order that initTab's indexes assume; an all-orders count of 3
     * becomes 全部(3).
     */
    @Override
    public void showTabCounts(OrderTabCountBean countBean) {
        String allOrderCount = "全部" + '(' + countBean.getAllOrderCount() + ')';
        String waitSubmitCount = "待安装" + '(' + countBean.getOrderWaitCount() + ')';
        String waitCheckCount = "待结单" + '(' + countBean.getOrderKanceCount() + ')';
        String refusedCount = "已驳回" + '(' + countBean.getOrderRefusedCount() + ')';
        String completedCount = "已完工" + '(' + countBean.getOrderCompleteCount() + ')';
        tabNames.clear();
        tabNames.add(allOrderCount);
        tabNames.add(waitSubmitCount);
        tabNames.add(waitCheckCount);
        tabNames.add(refusedCount);
        tabNames.add(completedCount);
        // Only the tab labels change; the page adapter keeps the names it was given in initTab.
        tabAdapter.getList().clear();
        tabAdapter.getList().addAll(tabNames);
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError(String message) {
        // The layout may have no refresh view, so the lookup can return null.
        if ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout) != null) {
            ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout)).finishRefresh();
            ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout)).finishLoadMore();
        }
        showToast(message);
    }

    @Override
    public void saveExampleImg(ExampleImgBean info) {
        // The first result wins. It is kept in App for this process and saved as JSON under the
        // preference key.
        if (App.sampleImgBean == null) {
            App.sampleImgBean = info;
            SpUtils.put(OrderListActivity.this, "sp_key_example_img_install", new Gson().toJson(info));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countPresenter.detach();
    }
}
