/*
 * Shows a grid of eight order-status tabs with counts, fed by two presenters: HomeCountsPresenter
 * for the order counts and OffLinePresenter for the offline-upload count. initViews builds
 * placeholder tabs with count -1 and attaches the offline presenter. initData requests counts,
 * applies cached offline data at once and then asks for fresh offline data. showOrderCount
 * rebuilds all tabs and reuses the stored offline count. cacheOffLineData updates that count and
 * saves the data as JSON. Pull-to-refresh reloads only the order counts; the offline count is
 * reloaded on an OffLineOrderRefreshBean event.
 */
package com.mellezo.kdntfwb.ui.order;

import app.listener.OrderCountAdapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.BannerBean;
import com.mellezo.kdntfwb.bean.HomeItemCountBean;
import com.mellezo.kdntfwb.bean.MaterialCountBean;
import com.mellezo.kdntfwb.bean.OffLineDataBean;
import com.mellezo.kdntfwb.bean.OrderCountBean;
import com.mellezo.kdntfwb.bean.OrderCountGVBean;
import com.mellezo.kdntfwb.event.OffLineOrderRefreshBean;

import app.view.HomeCountsView;
import app.view.OffLineDataView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.order.listener.TabClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.text.StringsKt;

import app.presenter.BaseNetworkPresenter;
import app.presenter.HomeCountsPresenter;
import app.presenter.OffLinePresenter;

import storage.SpUtils;

import app.order.util.OffLineHelper;

/**
 * 订单
 */
public final class OrderCountActivity extends BaseActivity implements HomeCountsView, OffLineDataView {
    public OrderCountAdapter adapter;
    /**
     * A second presenter, attached by hand in initViews and detached in onDestroy.
     */
    public OffLinePresenter offLinePresenter;
    // 已查找过的控件缓存
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public ArrayList<OrderCountGVBean> orderCountItems = new ArrayList<>();
    /**
     * Stays -1 until offline data with at least one order arrives; showOrderCount copies it into
     * the offline tab, so it must outlive each rebuild of the list.
     */
    public int offLineCount = -1;

    @Override
    public BaseNetworkPresenter createPresenter() {

        // initData and the refresh listener cast presenter to HomeCountsPresenter, so this must
        // return that type.
        return new HomeCountsPresenter();
    }

    @Override
    public void initViews() {
        TextView tvTitle = (TextView) findViewByIdCached(R.id.tvTitle);
        tvTitle.setText("安装订单");
        ImageView ivBack = (ImageView) findViewByIdCached(R.id.ivBack);
        ivBack.setOnClickListener(this);
        GridView grid = (GridView) findViewByIdCached(R.id.orderCountGv);

        grid.setOnItemClickListener(new TabClickListener(this, 0));
        // 对 SmartRefreshLayout 的状态进行监听
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout);
        // 设置经典 Header Material 风格的 Header
        refreshLayout.setRefreshHeader(new MaterialHeader(this, null));
        // 下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            ((HomeCountsPresenter) presenter).loadOrderCounts(true);
        });

        // Placeholder tabs with count -1 give the grid its eight cells before the first response,
        // and let updateOffLineCount find the offline tab even when cached data arrives first.
        orderCountItems.add(new OrderCountGVBean("全部订单", "全部", -1, R.drawable.ic_order_all, R.drawable.bg_order_count_all));
        orderCountItems.add(new OrderCountGVBean("接单中", "接单中", -1, R.drawable.ic_order_receiving, R.drawable.bg_order_count_receiving));
        orderCountItems.add(new OrderCountGVBean("已联系", "已联系", -1, R.drawable.ic_order_contacted, R.drawable.bg_order_count_contacted));
        orderCountItems.add(new OrderCountGVBean("已勘测", "已勘测", -1, R.drawable.ic_order_surveyed, R.drawable.bg_order_count_surveyed));
        orderCountItems.add(new OrderCountGVBean("待审核", "待审核", -1, R.drawable.ic_order_review, R.drawable.bg_order_count_review));
        orderCountItems.add(new OrderCountGVBean("已驳回", "已驳回", -1, R.drawable.ic_order_rejected, R.drawable.bg_order_count_rejected));
        orderCountItems.add(new OrderCountGVBean("审核通过", "审核通过", -1, R.drawable.ic_order_approved, R.drawable.bg_order_count_receiving));
        orderCountItems.add(new OrderCountGVBean("离线上传", "离线", -1, R.drawable.ic_order_offline, R.drawable.bg_order_count_offline));

        adapter = new OrderCountAdapter(this, orderCountItems);
        grid.setAdapter(adapter);

        // Attached after the adapter exists, because its callbacks reach updateOffLineCount, which
        // notifies the adapter.
        offLinePresenter = new OffLinePresenter();
        offLinePresenter.attach(this);
    }

    @Override
    public void initData() {
        ((HomeCountsPresenter) presenter).loadOrderCounts(true);

        // Cached offline data is applied first so a count shows at once; the fresh load below
        // answers through cacheOffLineData.
        OffLineDataBean offLineDataBean = OffLineHelper.loadOffLineData();
        if (offLineDataBean != null) {
            updateOffLineCount(offLineDataBean);
        }
        offLinePresenter.loadOffLineData();
    }

    @Override
    public View findViewByIdCached(int resId) {
        // Only non-null results are cached, so an id that is not in the layout is looked up again
        // on every call.
        View view = viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                viewCache.put(resId, view);
            }
        }
        return view;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_count;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * These HomeCountsView callbacks are left empty, so their data is not shown on this screen.
     */
    @Override
    public void showBanners(List<BannerBean> banners) {

    }

    @Override
    public void showMaterialCount(MaterialCountBean bean) {
    }

    @Override
    public void showOrderCount(OrderCountBean bean) {
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        new Gson().toJson(bean);
        // Rebuilt in the same order as initViews; the offline tab takes offLineCount, e.g. -1 if
        // no offline orders were seen yet, or 3 after updateOffLineCount counted three.
        orderCountItems.clear();
        orderCountItems.add(new OrderCountGVBean("全部订单", "全部", bean.getAllOrderCount(), R.drawable.ic_order_all, R.drawable.bg_order_count_all));
        orderCountItems.add(new OrderCountGVBean("接单中", "接单中", bean.getOrderReciveCount(), R.drawable.ic_order_receiving, R.drawable.bg_order_count_receiving));
        orderCountItems.add(new OrderCountGVBean("已联系", "已联系", bean.getLinkCount(), R.drawable.ic_order_contacted, R.drawable.bg_order_count_contacted));
        orderCountItems.add(new OrderCountGVBean("已勘测", "已勘测", bean.getOrderKanceCount(), R.drawable.ic_order_surveyed, R.drawable.bg_order_count_surveyed));
        orderCountItems.add(new OrderCountGVBean("待审核", "待审核", bean.getOrderAuditCenterCount(), R.drawable.ic_order_review, R.drawable.bg_order_count_review));
        orderCountItems.add(new OrderCountGVBean("已驳回", "已驳回", bean.getOrderRefusedCount(), R.drawable.ic_order_rejected, R.drawable.bg_order_count_rejected));
        orderCountItems.add(new OrderCountGVBean("审核通过", "审核通过", bean.getOrderCompleteCount(), R.drawable.ic_order_approved, R.drawable.bg_order_count_receiving));
        orderCountItems.add(new OrderCountGVBean("离线上传", "离线", offLineCount, R.drawable.ic_order_offline, R.drawable.bg_order_count_offline));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHomeItemCount(HomeItemCountBean bean) {

    }


    /**
     * Sets the offline tab's count to the number of offline orders. A null or empty list changes
     * nothing, so offLineCount and the tab keep their earlier values. For example, three orders
     * set offLineCount to 3, set the tab's count to 3 and notify the grid. The tab is matched by
     * its tab name, case-sensitively, and the loop stops at the first match.
     */
    public final void updateOffLineCount(OffLineDataBean offLineDataBean) {
        if (offLineDataBean.getKdWorkerLiXianOrderVos() != null
                && !offLineDataBean.getKdWorkerLiXianOrderVos().isEmpty()) {
            if (!orderCountItems.isEmpty()) {
                for (OrderCountGVBean bean : orderCountItems) {
                    if (StringsKt.equals(bean.getTabName(), "离线", false)) {
                        offLineCount = offLineDataBean.getKdWorkerLiXianOrderVos().size();
                        if (offLineCount > 0) {
                            bean.setCount(offLineCount);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doRefresh(OffLineOrderRefreshBean result) {
        // Only the offline data is reloaded here; the order counts are left as they are.
        if (result.isRefresh()) {
            offLinePresenter.loadOffLineData();
        }
    }

    @Override
    public void showError(String error) {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout);
        if (refreshLayout != null)
            ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        showToast(error);
    }

    @Override
    public void cacheOffLineData(OffLineDataBean offLineDataBean) {
        // The grid is updated before the JSON copy is saved under sp_key_off_line_data.
        updateOffLineCount(offLineDataBean);
        String str = new Gson().toJson(offLineDataBean);
        SpUtils.putString(this, "sp_key_off_line_data", str);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy, because this presenter was attached by hand in
        // initViews.
        offLinePresenter.detach();
    }
}
