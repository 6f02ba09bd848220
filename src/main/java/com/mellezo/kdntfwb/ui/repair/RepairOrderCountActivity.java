/*
 * Shows repair-order totals as a six-cell grid. initData fills the cells with -1 placeholders,
 * hands that list to an OrderCountAdapter and asks RepairCountPresenter for counts.
 * showRepairCount stops the pull-to-refresh indicator, refills the same list from the
 * RepairCountBean and redraws the grid. onError stops the indicator and shows a toast, leaving the
 * earlier values in place.
 */
package com.mellezo.kdntfwb.ui.repair;

import app.listener.OrderCountAdapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.constraintlayout.core.state.a_2;

import app.view.RepairCountView;
import app.order.listener.TabClickListener;
import app.presenter.BaseNetworkPresenter;
import app.presenter.RepairCountPresenter;

import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.OrderCountGVBean;
import com.mellezo.kdntfwb.bean.RepairCountBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 维修单数量
 */
public final class RepairOrderCountActivity extends BaseActivity implements RepairCountView {

    /**
     * Six grid cells, always in the same order. showRepairCount rebuilds them in that order.
     */
    public ArrayList<OrderCountGVBean> orderCounts = new ArrayList<>();
    /**
     * Views found by findViewByIdCached, keyed by id and kept for the activity's lifetime.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Built in initData over orderCounts; showRepairCount calls it, so initData must have run
     * first.
     */
    public OrderCountAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_order_count;
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        // initData casts this.presenter to RepairCountPresenter, so this return type and that cast
        // must agree.
        return new RepairCountPresenter();
    }

    @Override
    public void initData() {
        // Counts start at -1 until showRepairCount supplies the real values.
        orderCounts.add(new OrderCountGVBean("接单中", "接单中", -1, R.drawable.ic_order_receiving, R.drawable.bg_order_count_receiving));
        orderCounts.add(new OrderCountGVBean("已联系", "已联系", -1, R.drawable.ic_order_contacted, R.drawable.bg_order_count_contacted));
        orderCounts.add(new OrderCountGVBean("待审核", "待审核", -1, R.drawable.ic_order_review, R.drawable.bg_order_count_review));
        orderCounts.add(new OrderCountGVBean("已驳回", "已驳回", -1, R.drawable.ic_order_rejected, R.drawable.bg_order_count_rejected));
        orderCounts.add(new OrderCountGVBean("审核通过", "审核通过", -1, R.drawable.ic_order_approved, R.drawable.bg_order_count_receiving));
        orderCounts.add(new OrderCountGVBean("全部订单", "全部", -1, R.drawable.ic_order_all, R.drawable.bg_order_count_all));

        // The grid adapter gets this list instance. showRepairCount clears and refills it in place instead of
        // replacing it.
        adapter = new OrderCountAdapter(this, orderCounts);
        ((GridView) findViewByIdCached(R.id.orderCountGv)).setAdapter(adapter);

        ((RepairCountPresenter) this.presenter).loadRepairCount(true);
    }

    @Override
    public void initViews() {
        ((TextView) findViewByIdCached(R.id.tvTitle)).setText("维修订单");

        findViewByIdCached(R.id.ivBack).setOnClickListener(this);

        ((GridView) findViewByIdCached(R.id.orderCountGv)).setOnItemClickListener(new TabClickListener(this, 1));

        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(this, null));
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).setOnRefreshListener(new a_2(this, 26));
    }

    @Override
    public void showRepairCount(RepairCountBean bean) {
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        orderCounts.clear();

        String json = new Gson().toJson(bean);
        // Each getter fills a fixed cell; for example, getOrderCompleteCount goes to "审核通过" and
        // getAllOrderCount to "全部订单".
        orderCounts.add(new OrderCountGVBean("接单中", "接单中", bean.getOrderReciveCount(), R.drawable.ic_order_receiving, R.drawable.bg_order_count_receiving));
        orderCounts.add(new OrderCountGVBean("已联系", "已联系", bean.getLinkCount(), R.drawable.ic_order_contacted, R.drawable.bg_order_count_contacted));
        orderCounts.add(new OrderCountGVBean("待审核", "待审核", bean.getOrderAuditCenterCount(), R.drawable.ic_order_review, R.drawable.bg_order_count_review));
        orderCounts.add(new OrderCountGVBean("已驳回", "已驳回", bean.getOrderRefusedCount(), R.drawable.ic_order_rejected, R.drawable.bg_order_count_rejected));
        orderCounts.add(new OrderCountGVBean("审核通过", "审核通过", bean.getOrderCompleteCount(), R.drawable.ic_order_approved, R.drawable.bg_order_count_receiving));
        orderCounts.add(new OrderCountGVBean("全部订单", "全部", bean.getAllOrderCount(), R.drawable.ic_order_all, R.drawable.bg_order_count_all));

        // Redraws the grid from the refilled list, which the adapter already holds.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onError(String error) {
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        showToast(error);
    }

    public RepairOrderCountActivity() {

    }

    @Override
    public View findViewByIdCached(int i) {
        Map<Integer, View> viewMap = this.viewCache;

        View view = viewMap.get(i);
        if (view == null) {
            View view2 = findViewById(i);
            if (view2 == null) {
                return null;
            }
            viewMap.put(i, view2);
            view = view2;
        }
        return view;
    }
}
