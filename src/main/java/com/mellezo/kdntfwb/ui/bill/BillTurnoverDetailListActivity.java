/*
 * Shows income detail records for one target id within the current calendar month, together with
 * the income total. initViews works out the month's first millisecond and its day count from the
 * system clock, shows the month label, prepares a picker of the last twelve months and wires the
 * list. initData asks the presenter for the span from monthStartTime to getEndTimeMillis. Results
 * arrive in onLoadDetails, which fills the shared list, the total text and the empty view.
 */
package com.mellezo.kdntfwb.ui.bill;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.bill.TurnoverDetailAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.bill.TurnoverDetailBean;
import com.mellezo.kdntfwb.bean.bill.TurnoverDetailListBean;
import com.mellezo.kdntfwb.tool.WrapContentLinearLayoutManager;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import app.presenter.BaseNetworkPresenter;

import app.bill.presenter.TurnoverDetailPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import k3.TurnoverDetailView;

import app.bill.callbacks.TurnoverDateListener;
import app.bill.callbacks.TurnoverDetailListener;
import app.order.util.UiHelper;

public final class BillTurnoverDetailListActivity extends BaseActivity implements TurnoverDetailView {
    public TurnoverDetailAdapter adapter;
    /**
     * Read with getInt from the "id" extra, so it is 0 when absent; passed to the presenter
     * together with the time span.
     */
    public int targetId;
    /**
     * Day count of the current month, used by getEndTimeMillis; it stays 0 if parsing the month
     * label fails.
     */
    public int maxDay;
    /**
     * Epoch milliseconds at 00:00 on the first day of the current month in the default time zone;
     * it stays 0 if parsing fails.
     */
    public long monthStartTime;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * 输出集合
     */
    public ArrayList<TurnoverDetailBean> list = new ArrayList<>();

    /**
     * 页码
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_turnover_detail_list;
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new TurnoverDetailPresenter();
    }

    @Override
    public void initViews() {
        // Fetched first because refresh is switched off here and load more is switched off further
        // down.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        setLightStatusBarStyle();
        ((TopTitleBar) findCachedViewById(R.id.topBar)).setOnTopBarClickListener(new TurnoverDetailListener(this));
        //默认当前月份
        Calendar calendar = Calendar.getInstance();
        // get(1) is YEAR and get(2) is the zero-based MONTH, hence the +1. The month is not
        // zero-padded, but the yyyy年MM月 pattern still parses it because the 月 that follows ends
        // the number.
        String dateStr = calendar.get(1) + "年" + (calendar.get(2) + 1) + "月";
        //月开始时间
        SimpleDateFormat startFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINESE);
        Calendar startCalendar = Calendar.getInstance();
        long startTime = 0L;
        // Parsing the label back yields the first day of the month at 00:00, because the day and
        // time fields take their defaults. On failure the start stays 0.
        try {
            Date date = startFormat.parse(dateStr);
            startCalendar.setTime(date);
            startTime = startCalendar.getTime().getTime();
        } catch (Exception e) {
        }
        monthStartTime = startTime;
        //月最大天数
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINESE);
        Calendar dayCalendar = Calendar.getInstance();
        int days = 0;
        try {
            Date date = dayFormat.parse(dateStr);
            dayCalendar.setTime(date);
            // getActualMaximum gives 28 to 31 depending on the month and year, for example 29 for
            // February in a leap year.
            days = dayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
        }
        maxDay = days;
        ((TextView) findCachedViewById(R.id.tvDate)).setText(dateStr);
        //默认不能加载更多
        refreshLayout.setEnableLoadMore(false);
        // The last twelve months, newest first; picking one goes through TurnoverDateListener.
        ArrayList<String> months = new ArrayList<>();
        // Reuses the calendar read above and moves it back one month per pass, so after the loop
        // it no longer holds the current month. Unlike tvDate, these labels zero-pad the month.
        for (int i = 0; i < 12; i++) {
            months.add(String.format("%d年%02d月", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
            calendar.add(Calendar.MONTH, -1);
        }
        // The picker is built on each click of the date row from the months list fixed above; the
        // choice is handled by TurnoverDateListener.
        findCachedViewById(R.id.llDateSelect).setOnClickListener(v -> UiHelper.showOptionPicker(this, months, "选择月份", new TurnoverDateListener(this)));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            targetId = bundle.getInt("id");
        }

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the list field, and onLoadDetails notifies it after clearing or
        // appending.
        adapter = new TurnoverDetailAdapter(list);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(this, null));
        refreshLayout.setOnLoadMoreListener(new TurnoverDetailListener(this));
    }

    @Override
    public void initData() {
        ((TurnoverDetailPresenter) presenter).loadTurnoverDetails(monthStartTime, getEndTimeMillis(), targetId);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onLoadDetails(TurnoverDetailListBean data) {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        // Page 1 replaces the list; any other page appends to it.
        if (pageNum == 1) {
            list.clear();
            adapter.notifyDataSetChanged();

            // data is used without a null check, so it must be non-null. An empty first page
            // resets the total to 0 and returns before the total below would be set from data.
            if (data.getIncomeDetails() == null || (data.getIncomeDetails() != null && data.getIncomeDetails().isEmpty())) {
                findCachedViewById(R.id.vNull).setVisibility(View.VISIBLE);
                findCachedViewById(R.id.recyclerView).setVisibility(View.GONE);
                findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
                ((TextView) findCachedViewById(R.id.tvTotal)).setText("收入￥0");
                return;
            } else {
                findCachedViewById(R.id.vNull).setVisibility(View.GONE);
                findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
                findCachedViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
            }
        }

        if (data.getIncomeDetails() != null) {
            ((TextView) findCachedViewById(R.id.tvTotal)).setText("收入￥" + data.getIncome());
            list.addAll(data.getIncomeDetails());
            adapter.notifyDataSetChanged();
        }
    }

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
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Returns the last second of the month: a 30-day month adds 30 × 86,400,000 = 2,592,000,000 ms
     * to the start, then subtracts 1000 ms, giving 23:59:59 on day 30. The int product
     * maxDay*24*60*60 is at most 2,678,400 for 31 days before 1000L widens it, so it cannot
     * overflow. If parsing failed, both fields are 0 and the result is -1000.
     */
    public final long getEndTimeMillis() {
        // 1秒=1000毫秒
        // 一分钟=60秒
        // 一小时=60分
        // 一天=24小时
        // 1000*60*60*24=86400000毫秒
        return maxDay * 24 * 60 * 60 * 1000L + monthStartTime - 1000;
    }
}
