/*
 * Shows one status tab's charging stations as a paged, pull-to-refresh list, narrowed further by
 * three filter buttons. Loads start in selectTab or in the sticky ChargingStationRefreshBean
 * handler. Both call buildParams and pass the map to ChargingStationPresenter, which answers
 * through showStations or onError. pageNum is the shared paging state: buildParams(true) resets it
 * to 1, and showStations clears the list only when it is 1. Views come through findViewCached,
 * whose cache is emptied in onDestroyView, and the EventBus registration made in initViews is
 * undone in onDestroy.
 */
package com.mellezo.kdntfwb.ui.other;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.CharginStationListAdapter;
import com.mellezo.kdntfwb.base.BaseFragment;
import com.mellezo.kdntfwb.bean.ChargingStationBean;
import com.mellezo.kdntfwb.event.ChargingStationRefreshBean;

import app.presenter.BaseNetworkPresenter;
import app.presenter.ChargingStationPresenter;
import app.view.ChargingStationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.text.StringsKt;

public final class ChargingStationFragment extends BaseFragment implements ChargingStationView, View.OnClickListener {

    /**
     * View id to view, filled lazily by findViewCached from the current fragment view; it must be
     * cleared when that view is destroyed, or it would hand back views from the old hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final int DEFAULT_TAB = 0;
    public int pageNum = 1;
    public String searchWord = "";
    /**
     * Backing list handed to the adapter at construction; here it is only cleared and appended in
     * place, each time followed by notifyDataSetChanged.
     */
    public List<ChargingStationBean> stations = new ArrayList<>();
    public CharginStationListAdapter adapter;
    public String tabName = "";
    /**
     * Sent as "elecInNewStatus", where -1 means no status filter and is sent as null. With no
     * arguments or an unrecognised tab name it keeps the int default 0.
     */
    public int statusFilter;
    /**
     * -1 for btnAll, 1 for btnDueDate, 0 for btnOverDate; buildParams turns it into
     * "overdueStatus".
     */
    public int overdueFilter = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_charging_stations;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        ((TextView) findViewCached(R.id.btnAll)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.btnDueDate)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.btnOverDate)).setOnClickListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabName = String.valueOf(arguments.getString("tab_name"));
            if (StringsKt.equals(tabName, "全部", false)) {
                statusFilter = -1;
            } else if (StringsKt.equals(tabName, "未使用", false)) {
                statusFilter = 0;
            } else if (StringsKt.equals(tabName, "已使用", false)) {
                statusFilter = 1;
            }
        }
        ((RecyclerView) findViewCached(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getContext()));
        // Without a context the adapter stays null, and showStations needs it non-null.
        adapter = getContext() != null ? new CharginStationListAdapter(getContext(), stations) : null;
        ((RecyclerView) findViewCached(R.id.recyclerView)).setAdapter(adapter);
        // 设置刷新布局
        ((SmartRefreshLayout) findViewCached(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(getContext(), null));
        ((SmartRefreshLayout) findViewCached(R.id.refreshLayout)).setOnRefreshListener(new a_2(this, 22));
        ((SmartRefreshLayout) findViewCached(R.id.refreshLayout)).setOnLoadMoreListener( new androidx.constraintlayout.core.state.a_2(this, 22));
    }

    @Override
    public void initData() {
        selectTab(DEFAULT_TAB);
    }

    @Override
    public void onClick(View v) {
        int i;
        // Only the three filter buttons use this listener, so anything that is neither btnAll nor
        // btnDueDate is handled as btnOverDate.
        if (Intrinsics.areEqual(v, (TextView) findViewCached(R.id.btnAll))) {
            overdueFilter = -1;
            i = 0;
        } else if (Intrinsics.areEqual(v, (TextView) findViewCached(R.id.btnDueDate))) {
            overdueFilter = 1;
            i = 1;
        } else {
            overdueFilter = 0;
            i = 2;
        }
        selectTab(i);
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new ChargingStationPresenter();
    }

    /**
     * Sticky, so registering in initViews delivers the last posted refresh event at once, and
     * POSTING runs it on the poster's thread. Every fragment stores the search word, but only the
     * one whose tabName equals the event's tab name reloads; the others use the word on their next
     * load.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public final void doRefresh(ChargingStationRefreshBean result) {
        Intrinsics.checkNotNullParameter(result, "result");
        searchWord = TextUtils.isEmpty(result.getSearchWord()) ? "" : result.getSearchWord();
        if (result.getTabName().equals(tabName)) {
            BaseNetworkPresenter basePresenter = this.presenter;
            Intrinsics.checkNotNull(basePresenter);
            ((ChargingStationPresenter) basePresenter).loadChargingStations(buildParams(result.isRefresh()), true);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final Map<String, Object> buildParams(boolean reset) {
        if (reset) {
            pageNum = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("elecInNewStatus", statusFilter != -1 ? statusFilter : null);
        params.put("elecBrand", "");
        params.put("elecInNewNo", searchWord);
        params.put("elecPower", "");
        params.put("kdOrderNo", "");
        params.put("orderStatus", "");
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        // overdueStatus is only sent for the due-date (0) and overdue (1) filters
        int i = overdueFilter;
        // The mapping is crossed: overdueFilter 1 sends overdueStatus 0, overdueFilter 0 sends 1,
        // and -1 leaves the key out.
        if (i != 0) {
            if (i != 1) {
            } else {
                params.put("overdueStatus", 0);
            }
        } else {
            params.put("overdueStatus", 1);
        }
        return params;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showStations(List<ChargingStationBean> stationList) {
        // findViewCached returns null once the fragment view is gone, so a late response skips
        // stopping the refresh indicators.
        if ((SmartRefreshLayout) findViewCached(R.id.refreshLayout) != null) {
            ((SmartRefreshLayout) findViewCached(R.id.refreshLayout)).finishRefresh();
            ((SmartRefreshLayout) findViewCached(R.id.refreshLayout)).finishLoadMore();
        }
        // Page 1 replaces the list; later pages are appended, and a null stationList on page 1
        // leaves the list empty.
        if (pageNum == 1) {
            stations.clear();
            RecyclerView.Adapter<?> adapter2 = adapter;
            Intrinsics.checkNotNull(adapter2);
            adapter2.notifyDataSetChanged();
        }
        if (stationList != null) {
            stations.addAll(stationList);
            RecyclerView.Adapter<?> adapter3 = adapter;
            Intrinsics.checkNotNull(adapter3);
            adapter3.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if ((SmartRefreshLayout) findViewCached(R.id.refreshLayout) != null) {
            ((SmartRefreshLayout) findViewCached(R.id.refreshLayout)).finishRefresh();
            ((SmartRefreshLayout) findViewCached(R.id.refreshLayout)).finishLoadMore();
        }
        showError(error);
    }

    /**
     * Resets all three buttons to the unselected style, highlights index i (0 btnAll, 1
     * btnDueDate, anything else btnOverDate), then reloads page 1. Callers must set overdueFilter
     * first, as onClick does, because buildParams reads it.
     */
    public final void selectTab(int i) {
        ((TextView) findViewCached(R.id.btnAll)).setBackgroundResource(R.drawable.green_fill_whitestork_stork);
        ((TextView) findViewCached(R.id.btnAll)).setTextColor(getResources().getColor(R.color.c_green));
        ((TextView) findViewCached(R.id.btnDueDate)).setBackgroundResource(R.drawable.green_fill_whitestork_stork);
        ((TextView) findViewCached(R.id.btnDueDate)).setTextColor(getResources().getColor(R.color.c_green));
        ((TextView) findViewCached(R.id.btnOverDate)).setBackgroundResource(R.drawable.green_fill_whitestork_stork);
        ((TextView) findViewCached(R.id.btnOverDate)).setTextColor(getResources().getColor(R.color.c_green));
        TextView selectedView = (i == 0) ? (TextView) findViewCached(R.id.btnAll)
                : (i == 1) ? (TextView) findViewCached(R.id.btnDueDate)
                : (TextView) findViewCached(R.id.btnOverDate);
        Intrinsics.checkNotNullExpressionValue(selectedView, (i == 0) ? "btnAll" : (i == 1) ? "btnDueDate" : "btnOverDate");
        highlightButton(selectedView);
        BaseNetworkPresenter basePresenter = this.presenter;
        Intrinsics.checkNotNull(basePresenter);
        ((ChargingStationPresenter) basePresenter).loadChargingStations(buildParams(true), true);
    }

    public final void highlightButton(TextView view) {
        view.setBackgroundResource(R.drawable.bg_primary_selected);
        view.setTextColor(getResources().getColor(R.color.c_white));
    }

    /**
     * Returns null before the view exists or after it is destroyed; only non-null results are
     * cached.
     */
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null || (view = rootView.findViewById(id)) == null) {
            return null;
        }
        viewCache.put(id, view);
        return view;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the cache is dropped here and refilled from the
        // next view.
        clearViewCache();
    }
}
