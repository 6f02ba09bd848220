/*
 * Shows one paged list of positive reward records for the id passed in the launching intent.
 * initViews reads the id and wires the adapter and refresh layout, initData requests page 1, and
 * the presenter's result arrives in onLoadList. The list field is shared with the adapter, and
 * pageNum decides both the page requested in buildParams and whether a result replaces or extends
 * the list. The adapter also receives the id and this activity.
 */
package com.mellezo.kdntfwb.ui.bill;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.bill.PositiveRewardAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.PositiveRewardBean;
import com.mellezo.kdntfwb.tool.WrapContentLinearLayoutManager;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import app.presenter.BaseNetworkPresenter;

import app.bill.presenter.PositiveRewardPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import k3.NegativeRewardView;

import app.bill.callbacks.PositiveRewardListener;

public final class BillPositiveRewardActivity extends BaseActivity implements NegativeRewardView {

    public PositiveRewardAdapter adapter;

    /**
     * Taken from the "id" extra and sent as the "id" request parameter; stays 0 when the intent
     * carries no extras.
     */
    public long id;

    /**
     * Insertion-ordered cache for findCachedViewById; it holds only views that were actually
     * found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * 输出集合
     */
    public ArrayList<PositiveRewardBean> list = new ArrayList<>();

    /**
     * 页码
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_positive_reward;
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new PositiveRewardPresenter();
    }

    @Override
    public void initViews() {
        setLightStatusBarStyle();
        ((TopTitleBar) findCachedViewById(R.id.topBar)).setOnTopBarClickListener(new PositiveRewardListener(this));

        // The id must be read before the adapter below is built, because the adapter's constructor
        // takes it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getLong("id");
        }

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PositiveRewardAdapter(id, this, list);
        recyclerView.setAdapter(adapter);

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(this, null));
        // Pull-to-refresh goes back to page 1 so onLoadList clears the list; here the second
        // argument is false, while initData passes true.
        refreshLayout.setOnRefreshListener(layout -> {
            pageNum = 1;
            ((PositiveRewardPresenter) presenter).loadPositiveRewards(buildParams(), false);
        });
        refreshLayout.setOnLoadMoreListener(new PositiveRewardListener(this));
    }

    @Override
    public void initData() {
        ((PositiveRewardPresenter) presenter).loadPositiveRewards(buildParams(), true);
    }

    /**
     * Looks a view up once and reuses it afterwards. A null result is not cached, so a missing id
     * is searched again on every call.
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
    public void onLoadList(BaseListBean<PositiveRewardBean> data) {
        // data is used without a null check here and below, so the presenter must pass a non-null
        // result.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Page 1 with total 7 and page size 10 turns load more off. A total of 10, or any page
            // after the first, turns it on.
            if (data.getPageNum() == 1 && data.getTotal() < data.getPageSize()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }

        if (pageNum == 1) {
            list.clear();
            adapter.notifyDataSetChanged();

            // An empty first page shows the empty view. There is no early return, but the append
            // step below then adds nothing because the list is null or empty.
            if (data.getList() == null || (data.getList() != null && data.getList().isEmpty())) {
                findCachedViewById(R.id.vNull).setVisibility(View.VISIBLE);
                findCachedViewById(R.id.recyclerView).setVisibility(View.GONE);
                findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
            } else {
                findCachedViewById(R.id.vNull).setVisibility(View.GONE);
                findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
                findCachedViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
            }
        }

        // Appends on every page, including page 1 after the clear above.
        List<PositiveRewardBean> items = data.getList();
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
     * Parameters for the page held in pageNum at call time, with a fixed page size of 10.
     */
    public final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        return params;
    }
}
