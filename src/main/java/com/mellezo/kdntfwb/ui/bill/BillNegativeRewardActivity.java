/*
 * Shows a paged list of negative-reward entries for one bill, whose id comes from the "id" extra.
 * initViews reads the bill id, builds the adapter from that id, this activity and dataList, and
 * hooks pull-to-refresh and load-more listeners. initData requests a page built by
 * buildRequestParams. onListLoaded stops the spinners, sets whether more pages may load, and
 * replaces or extends dataList depending on pageNum. Views are fetched through findViewByIdCached,
 * which keeps each view once it is found.
 */
package com.mellezo.kdntfwb.ui.bill;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.core.state.a_2;
import androidx.recyclerview.widget.RecyclerView;

import app.bill.presenter.NegativeRewardPresenter;
import billview.PositiveRewardView;
import app.bill.callbacks.NegativeRewardListener;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.bill.NegativeRewardAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.NegativeRewardBean;
import com.mellezo.kdntfwb.tool.WrapContentLinearLayoutManager;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.presenter.BaseNetworkPresenter;

public final class BillNegativeRewardActivity extends BaseActivity implements PositiveRewardView {
    public static final int DEFAULT_VALUE = 0;
    public NegativeRewardAdapter adapter;
    /**
     * Bill whose entries are listed, sent as the "id" parameter; it stays 0 when the intent
     * carries no extras.
     */
    public long billId;

    /**
     * Rows shown by the list. onListLoaded clears or appends to it and calls notifyDataSetChanged
     * after each change.
     */
    public ArrayList<NegativeRewardBean> dataList = new ArrayList<>();

    /**
     * Cache used by findViewByIdCached, keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Page sent by buildRequestParams; when it is 1, a response replaces dataList instead of being
     * appended to it.
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_negative_reward;
    }

    @Override
    public void initViews() {
        setLightStatusBarStyle();
        ((TopTitleBar) findViewByIdCached(R.id.topBar)).setOnTopBarClickListener(new NegativeRewardListener(this));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.billId = extras.getLong("id");
        }
        ((RecyclerView) findViewByIdCached(R.id.recyclerView)).setLayoutManager(new WrapContentLinearLayoutManager(this, 1, false));
        // billId is passed by value here, so it must already be read from the extras above;
        // changing it later does not reach this argument.
        this.adapter = new NegativeRewardAdapter(this.billId, this, this.dataList);
        ((RecyclerView) findViewByIdCached(R.id.recyclerView)).setAdapter(this.adapter);
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(this, null));
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).setOnRefreshListener(new a_2(this, 10));
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).setOnLoadMoreListener(new NegativeRewardListener(this));
    }

    @Override
    public void initData() {
        NegativeRewardPresenter negativeRewardPresenter = (NegativeRewardPresenter) this.presenter;
        Intrinsics.checkNotNull(negativeRewardPresenter);
        // checkNotNull throws if presenter is null; the request uses whatever billId and pageNum
        // hold at this moment.
        negativeRewardPresenter.loadNegativeRewards(buildRequestParams(), true);
    }

    /**
     * Query for one page: the bill id, the current pageNum and a fixed pageSize of 10.
     */
    public final HashMap<String, Object> buildRequestParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", Long.valueOf(this.billId));
        map.put("pageNum", Integer.valueOf(this.pageNum));
        map.put("pageSize", 10);
        return map;
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new NegativeRewardPresenter();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onError(String str) {
        // A null message is rejected with an exception before anything is shown as a toast.
        Intrinsics.checkNotNullParameter(str, "error");
        showToast(str);
    }

    @Override
    public void onListLoaded(BaseListBean<NegativeRewardBean> baseListBean) {
        // If the refresh layout is missing, spinner handling is skipped, but the list below is
        // still updated.
        if (((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)) != null) {
            ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
            ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishLoadMore();
            // Load-more is turned off only when the first page holds the whole result. For
            // example, page 1 with total 4 and pageSize 10 disables it; total 30, or any later
            // page, enables it.
            if (baseListBean.getPageNum() == 1 && baseListBean.getTotal() < baseListBean.getPageSize()) {
                ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).setEnableLoadMore(false);
            } else {
                ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).setEnableLoadMore(true);
            }
        }
        if (this.pageNum == 1) {
            // Clearing and notifying before the emptiness check means a refresh that returns
            // nothing leaves no stale rows.
            this.dataList.clear();
            NegativeRewardAdapter negativeRewardAdapter = this.adapter;
            // adapter is created in initViews; a response that arrives before then throws here.
            if (negativeRewardAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            negativeRewardAdapter.notifyDataSetChanged();
            boolean isEmpty = true;
            // A null or empty list counts as empty: vNull is shown and the list and network-error
            // views are hidden. Otherwise the list shows and both placeholders are hidden.
            Collection<?> list = baseListBean.getList();
            if (list != null && !list.isEmpty()) {
                isEmpty = false;
            }
            if (isEmpty) {
                findViewByIdCached(R.id.vNull).setVisibility(View.VISIBLE);
                findViewByIdCached(R.id.recyclerView).setVisibility(View.GONE);
                findViewByIdCached(R.id.vNetworkErr).setVisibility(View.GONE);
            } else {
                findViewByIdCached(R.id.vNull).setVisibility(View.GONE);
                findViewByIdCached(R.id.vNetworkErr).setVisibility(View.GONE);
                findViewByIdCached(R.id.recyclerView).setVisibility(View.VISIBLE);
            }
        }
        // Appending runs for every page, including the first. For example, page 2 adds up to 10
        // rows after the first 10, and an empty list adds nothing.
        List<NegativeRewardBean> list2 = baseListBean.getList();
        if (list2 != null) {
            this.dataList.addAll(list2);
            NegativeRewardAdapter negativeRewardAdapter2 = this.adapter;
            if (negativeRewardAdapter2 != null) {
                negativeRewardAdapter2.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
    }

    // Looks a view up by id once and caches it for later calls.
    @Override
    public View findViewByIdCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                // Only views that are found get cached; a miss returns null and is searched again
                // on the next call.
                map.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
            view = null;
        }
        return view;
    }
}
