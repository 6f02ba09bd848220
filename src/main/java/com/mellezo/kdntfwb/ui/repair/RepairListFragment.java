/*
 * Shows one tab's paged list of repair orders. initViews reads the tab title from the arguments,
 * maps it to an orderStatus code, sets up the list and refresh controls and registers for
 * RepairRefreshBean events. A matching event stores the search word and asks RepairListPresenter
 * for a page, built by buildRequestParams from pageNum, searchWord and orderStatus. showRepairList
 * replaces the list on page 1 and appends on any other page. hideRefresh and onError handle
 * failures.
 */
package com.mellezo.kdntfwb.ui.repair;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.core.state.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.e_2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.RepairListAdapter;
import com.mellezo.kdntfwb.base.BaseFragment;
import com.mellezo.kdntfwb.bean.RepairBean;
import com.mellezo.kdntfwb.event.RepairRefreshBean;

import app.view.RepairListView;
import app.presenter.BaseNetworkPresenter;
import app.presenter.RepairListPresenter;
import app.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RepairListFragment extends BaseFragment implements RepairListView, View.OnClickListener {
    /**
     * Cleared in onDestroyView, because the fragment can outlive its view and stale views must not
     * be reused.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Reset to 1 by buildRequestParams on a refresh; showRepairList treats 1 as "replace the
     * list".
     */
    public int pageNum = 1;
    public String searchWord = "";
    /**
     * Stays 0 when the fragment has no arguments; an unknown title gives -1.
     */
    public int orderStatus;
    /**
     * The same list instance is given to RepairListAdapter, so changes to it show after
     * notifyDataSetChanged.
     */
    public List<RepairBean> repairs = new ArrayList<>();
    public RepairListAdapter adapter;
    /**
     * The plain tab title, or "null" if the "tab_name" argument is missing.
     */
    public String tabName = "";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_repair_list;
    }

    //创建presenter
    @Override
    public BaseNetworkPresenter createPresenter() {
        return new RepairListPresenter();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // Paired with unregister in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String tabName1 = String.valueOf(bundle.getString("tab_name"));
            this.tabName = tabName1;
            // These cases must use the exact titles that RepairListActivity passes under
            // "tab_name".
            switch (tabName1) {
                case "全部":
                    orderStatus = 0;
                    break;
                case "待维修":
                    orderStatus = 600;
                    break;
                case "已驳回":
                    orderStatus = 11000;
                    break;
                case "已完工":
                    orderStatus = 10900;
                    break;
                default:
                    orderStatus = -1;
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        ((RecyclerView) findViewByIdCached(R.id.recyclerView)).setLayoutManager(linearLayoutManager);
        // The adapter is made only when the fragment has a context; otherwise the RecyclerView
        // gets a null adapter.
        adapter = getContext() != null ? new RepairListAdapter(requireContext(), repairs) : null;
        ((RecyclerView) findViewByIdCached(R.id.recyclerView)).setAdapter(adapter);
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(getContext(), null));
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).setOnRefreshListener(new a_2(this, 25));
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).setOnLoadMoreListener(new androidx.core.view.a_2(this, 26));
        findViewByIdCached(R.id.btnRefresh).setOnClickListener(new e_2(this, 20));
    }

    /**
     * 刷新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public final void doRefresh(RepairRefreshBean result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // A null or empty search word is stored as "", so the request never carries null keyWords.
        searchWord = TextUtils.isEmpty(result.getSearchWord()) ? "" : result.getSearchWord();
        String resultTab = result.getTabName();
        Intrinsics.checkNotNullExpressionValue(resultTab, "result.tabName");

        // The posted title can carry a count suffix, such as "待维修(5)", while tabName is the plain
        // "待维修", so StringUtils2.contains must accept the first containing the second for this
        // page to reload.
        if (StringUtils2.contains(resultTab, tabName, false, 2)) {
            ((RepairListPresenter) this.presenter).loadRepairList(buildRequestParams(result.isRefresh()), true);
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showRepairList(List<RepairBean> result) {
        if (((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)) != null) {
            ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
            ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishLoadMore();
        }
        // For a first page, the old items are dropped before the new ones are added. An empty
        // result shows vNull and hides the list, and any earlier network-error view is hidden.
        if (this.pageNum == 1) {
            repairs.clear();
            adapter.notifyDataSetChanged();
            // getView() is null once the view is gone, and the lookups below would then return
            // null.
            if (getView() != null) {
                if (result.isEmpty()) {
                    findViewByIdCached(R.id.vNull).setVisibility(View.VISIBLE);
                    findViewByIdCached(R.id.recyclerView).setVisibility(View.GONE);
                } else {
                    findViewByIdCached(R.id.vNull).setVisibility(View.GONE);
                    findViewByIdCached(R.id.recyclerView).setVisibility(View.VISIBLE);
                }
                findViewByIdCached(R.id.vNetworkErr).setVisibility(View.GONE);
            }
        }
        // On later pages, results are only appended, so each page adds to what is already shown.
        repairs.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefresh() {
        // Shows the network-error view alone, hiding both the empty view and the list.
        findViewByIdCached(R.id.vNull).setVisibility(View.GONE);
        findViewByIdCached(R.id.vNetworkErr).setVisibility(View.VISIBLE);
        findViewByIdCached(R.id.recyclerView).setVisibility(View.GONE);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final Map<String, Object> buildRequestParams(boolean isRefresh) {
        // For example, a refresh on "待维修" with no search word gives keyWords "", orderStatus 600,
        // pageNum 1 and pageSize 10.
        if (isRefresh) {
            pageNum = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyWords", searchWord);
        map.put("orderStatus", orderStatus);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        return map;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)) != null) {
            ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
            ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishLoadMore();
        }
        // The indicators are stopped before showError, so a failed pull or load-more does not keep
        // spinning.
        showError(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Returns null before the view exists or after it is destroyed; a null result is not cached,
     * so a later call tries again.
     */
    public View findViewByIdCached(int id) {
        Map<Integer, View> viewMap = viewCache;

        View view = viewMap.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                View findViewById = view2.findViewById(id);
                if (findViewById != null) {
                    View it = findViewById;
                    viewMap.put(id, it);

                    view = it;
                } else {
                    view = null;
                }
            } else {
                view = null;
            }
        }
        return view;
    }
}
