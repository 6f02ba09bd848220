/*
 * Shows one paged list of reward or punishment records for the id passed in the launching intent's
 * extras. initViews reads the extras and wires the adapter and the pull-to-refresh layout, and
 * initData then asks the presenter for the first page. The presenter's result arrives in
 * onLoadList, which stops the refresh or load-more spinner, replaces or extends the shared list,
 * and switches between the list and the empty view. The pageNum field is read by both buildParams
 * and onLoadList, so it sets which page is requested and whether the result replaces the list.
 */
package com.mellezo.kdntfwb.ui.bill;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.bill.OtherPunishRewardAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.OtherRewardBean;
import com.mellezo.kdntfwb.tool.WrapContentLinearLayoutManager;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import app.presenter.BaseNetworkPresenter;

import app.bill.presenter.OtherRewardPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import k3.OtherRewardView;

import app.bill.callbacks.OtherRewardListener;

public final class BillOtherRewardActivity extends BaseActivity implements OtherRewardView {
    /**
     * Built in initViews from isPunish and the list field; onLoadList notifies it after each
     * change to that list.
     */
    public OtherPunishRewardAdapter adapter;

    /**
     * Taken from the "id" extra and sent as the "id" request parameter; stays 0 when the intent
     * carries no extras.
     */
    public long id;

    /**
     * 是否是处罚
     */
    public boolean isPunish;

    /**
     * Insertion-ordered cache for findCachedViewById; it holds only views that were actually
     * found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * 输出集合
     */
    public ArrayList<OtherRewardBean> list = new ArrayList<>();

    /**
     * 页码
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_other_reward;
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new OtherRewardPresenter();
    }

    @Override
    public void initViews() {
        setLightStatusBarStyle();
        ((TopTitleBar) findCachedViewById(R.id.topBar)).setOnTopBarClickListener(new OtherRewardListener(this));

        // Both extras must be read before the adapter below is built, since isPunish goes into its
        // constructor.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getLong("id");
            isPunish = bundle.getBoolean("isPunish", false);
        }

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OtherPunishRewardAdapter(isPunish, list);
        recyclerView.setAdapter(adapter);

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(this, null));
        // Pull-to-refresh restarts at page 1 so the next onLoadList clears the list before adding;
        // the second argument is false here and true in initData.
        refreshLayout.setOnRefreshListener(layout -> {
            pageNum = 1;
            ((OtherRewardPresenter) presenter).loadOtherRewards(buildParams(), false, isPunish);
        });
        refreshLayout.setOnLoadMoreListener(new OtherRewardListener(this));
    }

    @Override
    public void initData() {
        ((OtherRewardPresenter) presenter).loadOtherRewards(buildParams(), true, isPunish);
    }

    /**
     * Looks a view up once and reuses it afterwards. A null result is not cached, so a missing id
     * is searched again on every call, and callers that use the result directly need the id to
     * exist in the layout.
     */
    public View findCachedViewById(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, view);
            }
        }
        return view;
    }

    @Override
    public void onLoadList(BaseListBean<OtherRewardBean> data) {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            if (data != null) {
                // Load more is turned off only when the first page already holds everything: page
                // 1 with total 7 and page size 10 disables it, while total 10 or any later page
                // keeps it on. A null result leaves the setting unchanged.
                if (data.getPageNum() == 1 && data.getTotal() < data.getPageSize()) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }

        // The activity's own pageNum, not the page reported in data, decides whether this result
        // replaces the list.
        if (pageNum == 1) {
            list.clear();
            adapter.notifyDataSetChanged();

            // With no rows on the first page, the empty view replaces the list and nothing is
            // appended; the network error view is hidden in both branches.
            if (data == null || data.getList() == null || data.getList().isEmpty()) {
                findCachedViewById(R.id.vNull).setVisibility(View.VISIBLE);
                findCachedViewById(R.id.recyclerView).setVisibility(View.GONE);
                findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
                return;
            }

            findCachedViewById(R.id.vNull).setVisibility(View.GONE);
            findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
            findCachedViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
        }

        // On later pages a null or empty result appends nothing and leaves the visible list as it
        // was.
        List<OtherRewardBean> items = data == null ? null : data.getList();
        if (items != null) {
            list.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Parameters for the page held in pageNum at call time. incentiveType is 1 for punishments and
     * 0 otherwise, kdIncentiveTypeId is fixed at 4, and the page size is fixed at 10.
     */
    public final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("incentiveType", isPunish ? 1 : 0);
        params.put("kdIncentiveTypeId", 4);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        return params;
    }
}
