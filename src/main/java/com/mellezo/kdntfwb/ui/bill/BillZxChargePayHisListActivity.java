package com.mellezo.kdntfwb.ui.bill;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.bill.ZxPayHistoryAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.ZxChargeListBean;
import com.mellezo.kdntfwb.bean.bill.ZxPayHistoryBean;
import com.mellezo.kdntfwb.tool.WrapContentLinearLayoutManager;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import app.bill.callbacks.ZxChargeDateListener;
import app.bill.callbacks.ZxChargePayHisListener;
import app.bill.presenter.ZxChargePresenter;
import app.order.util.UiHelper;
import app.view.ZxChargeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/** The add-on-fee payments the worker (intent extra id) received in a month, paged. */
public final class BillZxChargePayHisListActivity extends BaseActivity<ZxChargeView, ZxChargePresenter> implements ZxChargeView {
    public long monthStartTime;
    public int maxDay;
    public int pageNum = 1;
    public int workerId;
    public ZxPayHistoryAdapter adapter;
    public ArrayList<ZxPayHistoryBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_zx_charge_pay_his;
    }

    @Override
    public ZxChargePresenter createPresenter() {
        return new ZxChargePresenter();
    }

    @Override
    public void initViews() {
        setLightStatusBarStyle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workerId = bundle.getInt("id");
        }
        ((TopTitleBar) findViewByIdCached(R.id.topBar)).setOnTopBarClickListener(new ZxChargePayHisListener(this));
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(this, null));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new ZxChargePayHisListener(this));
        // The last twelve months, newest first; picking one goes through ZxChargeDateListener.
        ArrayList<String> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 12; i++) {
            months.add(String.format("%d年%02d月", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
            calendar.add(Calendar.MONTH, -1);
        }
        findViewByIdCached(R.id.llDateSelect).setOnClickListener(v -> UiHelper.showOptionPicker(this, months, "选择月份", new ZxChargeDateListener(this)));
        RecyclerView recyclerView = (RecyclerView) findViewByIdCached(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ZxPayHistoryAdapter(list);
        recyclerView.setAdapter(adapter);
        new ZxChargeDateListener(this).setValue(0, months.get(0));
    }

    @Override
    public void initData() {
    }

    /** The request body: the worker, the month's first and last second, and the page. */
    public final Map<String, Object> buildRequestParams() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("workerId", workerId);
        params.put("startTime", monthStartTime);
        params.put("endTime", maxDay * 24 * 60 * 60 * 1000L + monthStartTime - 1000);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        return params;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showZxCharges(ZxChargeListBean bean) {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout);
        refreshLayout.finishLoadMore();
        if (pageNum == 1) {
            list.clear();
        }
        ((TextView) findViewByIdCached(R.id.tvTotal)).setText("收入￥" + bean.getShouRuPrice());
        // The list arrives untyped; it is read as a page of ZxPayHistoryBean.
        BaseListBean<ZxPayHistoryBean> page = new Gson().fromJson(new Gson().toJson(bean.getWorkerOrderAddFeePayListApps()),
                new TypeToken<BaseListBean<ZxPayHistoryBean>>() {}.getType());
        if (page != null && page.getList() != null) {
            list.addAll(page.getList());
            refreshLayout.setEnableLoadMore(page.getPageNum() < page.getTotalPage());
        }
        adapter.notifyDataSetChanged();
        findViewByIdCached(R.id.vNull).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        findViewByIdCached(R.id.recyclerView).setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
