/*
 * Shows one order's details, loaded by the order id passed in the launching intent, and handles
 * the contact, survey and completion actions. OrderDetailPresenter, made by createPresenter, loads
 * the order and hands it to showOrderDetail. showOrderDetail fills the label rows and caches the
 * contact count, status and factory flags that onClick and openAddCompleteOrder later put into
 * intents. A second presenter, OrderCheckPresenter, is attached in initData and detached in
 * onDestroy; the completion row goes through it instead of starting a screen directly. EventBus
 * events reload the order or close the screen.
 */
package com.mellezo.kdntfwb.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.OrderBean;
import com.mellezo.kdntfwb.event.OrderPageCloseEvent;
import com.mellezo.kdntfwb.event.OrderStatusRefreshBean;
import com.mellezo.kdntfwb.weight.DesHorizontalLableView;

import app.order.util.OrderUtils;
import app.order.util.UiHelper;

import app.presenter.BaseNetworkPresenter;
import app.presenter.OrderCheckPresenter;
import app.presenter.OrderDetailPresenter;

import app.view.OrderDetailView;
import app.view.OrderListFragmentView;

import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public final class OrderDetailActivity extends BaseActivity implements OrderDetailView, OrderListFragmentView {
    /**
     * Read from the "orderId" extra; stays 0 when the intent has no extras.
     */
    public long orderId;
    /**
     * Contact count from the last loaded order; a value below 1 blocks the survey and completion
     * actions.
     */
    public int linkTime;
    public int isElec;
    /**
     * Attached in initData and detached in onDestroy, so onClick and onDestroy both rely on
     * initData having run.
     */
    public OrderCheckPresenter orderCheckPresenter;
    public int orderStatus;
    /**
     * This flag and the next are copied from the last order and passed unchanged as extras to
     * every screen opened from here.
     */
    public boolean isTargetFactoryOrder;
    public boolean isFactoryOneOrTwoOrder;
    // 已查找过的控件缓存
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_order_detail;
    }

    /**
     * Memoizes lookups by id; a null result is not stored, so an id absent from the layout is
     * searched again on each call.
     */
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

    @Override
    public void initData() {
        // With no extras the id stays 0 and the load below is still issued with it.
        Bundle purBundle = getIntent().getExtras();
        if (purBundle != null) {
            orderId = purBundle.getLong("orderId", 0);
        }
        ((OrderDetailPresenter) presenter).loadOrder(orderId, true);
        // Created after the detail load starts; it is used only when the completion row is
        // clicked.
        orderCheckPresenter = new OrderCheckPresenter();
        orderCheckPresenter.attach(this);
    }

    @Override
    public void initViews() {
        // Sets the whole system UI flag value to just the light status bar flag, giving dark
        // status icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The back arrow has no branch of its own in onClick, so its click reaches only
        // super.onClick.
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        ((TextView)findViewByIdCached(R.id.tvTitle)).setText("订单详情");

        ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(this,null));
        // 下拉刷新时重新加载订单详情
        ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout)).setOnRefreshListener(layout -> ((OrderDetailPresenter) presenter).loadOrder(orderId, false));
        // All three action rows are routed to onClick, which tells them apart by view identity.
        findViewByIdCached(R.id.llContact).setOnClickListener(this);
        findViewByIdCached(R.id.llSurvey).setOnClickListener(this);
        findViewByIdCached(R.id.llCompleted).setOnClickListener(this);

    }

    /**
     * Null or empty messages are dropped silently.
     */
    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    /**
     * Reloads with the same false argument as pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doRefresh(OrderStatusRefreshBean result) {
        ((OrderDetailPresenter) presenter).loadOrder(orderId, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doFinish(OrderPageCloseEvent result) {
        if (result.isClose()) {
            finish();
        }
    }

    /**
     * Ends the pull-to-refresh spinner first, so the spinner stops whichever load produced this
     * result.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showOrderDetail(OrderBean bean) {
        ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        ((TextView)findViewByIdCached(R.id.tvLinkNum)).setText(
                new StringBuilder()
                        .append("联系信息")
                        .append('(')
                        .append(bean.getLinkTime())
                        .append(')')
                        .toString()
        );
        // A null survey list counts as 0; a list of 2 entries shows 勘测信息(2).
        int kdNum = bean.getKdOrderKanchas() == null ? 0 : bean.getKdOrderKanchas().size();
        ((TextView)findViewByIdCached(R.id.tvKcNum)).setText("勘测信息" + '(' + kdNum + ')');
        ((DesHorizontalLableView)findViewByIdCached(R.id.dlOrderNo)).setContent(bean.getKdOrderNo());
        ((DesHorizontalLableView)findViewByIdCached(R.id.dlOrderSource)).setContent(bean.getKdFactoryName());
        ((DesHorizontalLableView)findViewByIdCached(R.id.dlCdzName)).setContent(bean.getWallboxName());
        ((DesHorizontalLableView)findViewByIdCached(R.id.dlQx)).setContent(bean.getGunLineLength());
        ((DesHorizontalLableView)findViewByIdCached(R.id.dlBrand)).setContent(OrderUtils.getFactoryName(bean.getCarBrand()));
        ((DesHorizontalLableView)findViewByIdCached(R.id.dlCarModel)).setContent(bean.getCarModel());
        ((DesHorizontalLableView)findViewByIdCached(R.id.dlSeries)).setContent(bean.getCarSeries());
        ((DesHorizontalLableView)findViewByIdCached(R.id.dlVin)).setContent(bean.getVin());
        ((DesHorizontalLableView)findViewByIdCached(R.id.dlName)).setContent(bean.getContactName());
        ((DesHorizontalLableView)findViewByIdCached(R.id.dlLink)).setContent(bean.getContactMobile());
        ((DesHorizontalLableView)findViewByIdCached(R.id.dlBhReson)).setContent(bean.getReason());
        ((DesHorizontalLableView)findViewByIdCached(R.id.dlMark)).setContent(bean.getContactRemark());
        DesHorizontalLableView temp= ((DesHorizontalLableView)findViewByIdCached(R.id.dlOrderTime));
        Long time = bean.getDispatchTime();
        // A null or zero dispatch time shows an empty row; otherwise the Long is formatted as
        // epoch milliseconds.
        temp.setContent(null == time || time == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(time));
        ((DesHorizontalLableView)findViewByIdCached(R.id.dlAddr)).setContent(OrderUtils.getFullAddress(bean));
        // Only the exact string "1" shows 是; null, empty or any other value shows 否.
        if (!TextUtils.isEmpty(bean.getBringWallbox()) && "1".equals(bean.getBringWallbox())) {
            ((DesHorizontalLableView)findViewByIdCached(R.id.dlDzsm)).setContent("是");
        } else {
            ((DesHorizontalLableView)findViewByIdCached(R.id.dlDzsm)).setContent("否");
        }

        // Cached for onClick and openAddCompleteOrder; until the first load returns, these keep
        // their defaults (linkTime 0), so survey and completion are refused.
        linkTime = bean.getLinkTime();
        isElec = bean.isElec();
        orderStatus = bean.getKdOrderStatus();
        isTargetFactoryOrder = OrderUtils.isTargetFactoryCar(bean);
        isFactoryOneOrTwoOrder = OrderUtils.isFactoryOneOrTwo(bean);
        // 是否自提订单
        int selfPick = bean.getSelfPick();
        // Nothing here makes the row visible again, so a later reload with another value leaves it
        // hidden.
        if (selfPick == 1) { // 自提订单，无已完工按钮
            findViewByIdCached(R.id.llCompleted).setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showMessage, an empty message still reaches showToast.
     */
    @Override
    public void onLoadError(String message) {
        if ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout) != null) {
            ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        }

        showToast(message);
    }

    /**
     * The contact and survey branches only build the intent; the shared extras are added once
     * below. The completion branch and unknown views return early.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        if (view == findViewByIdCached(R.id.llContact)) { // 联系客户点击
            intent = new Intent(OrderDetailActivity.this, ContactedActivity.class);//联系客户
        } else if (view == findViewByIdCached(R.id.llSurvey)) { // 去勘测点击
            // A contact count of 0 means no contact is recorded yet, so the survey list is
            // refused.
            if (linkTime < 1) {
                UiHelper.showToastResId(this, R.string.order_need_contact_first);
                return;
            }
            intent = new Intent(OrderDetailActivity.this, SurveyedListActivity.class);//勘测信息列表
            intent.putExtra("isElec", isElec);
            intent.putExtra("linkTime", linkTime);
        } else if (view == findViewByIdCached(R.id.llCompleted)) {  // 已完工点击
            // A non-empty hint for the current status is shown first and wins over the contact
            // check.
            String hint = OrderUtils.getInspectionHint(orderStatus);
            if (!TextUtils.isEmpty(hint)) {
                UiHelper.showToast(OrderDetailActivity.this,hint);
                return;
            }
            if (linkTime < 1) {
                UiHelper.showToastResId(this, R.string.order_need_contact_before_complete);
                return;
            }
            // No screen is started here; the check presenter's result decides the next step.
            orderCheckPresenter.loadOrder(orderId);
            return;
        } else {
            return;
        }
        // Common extras for both the contact and survey screens.
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("key_isCheryOrder", isTargetFactoryOrder);
        intent.putExtra("key_isBydOrder", isFactoryOneOrTwoOrder);
        startActivity(intent);
    }

    /**
     * Starts the completion form with the same extras as onClick, plus isFromOrder set to true.
     */
    @Override
    public void openAddCompleteOrder() {
        Intent intent = new Intent(this, AddCompleteOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("key_isCheryOrder", isTargetFactoryOrder);
        intent.putExtra("key_isBydOrder", isFactoryOneOrTwoOrder);
        intent.putExtra("isFromOrder", true);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter attached in initData.
        orderCheckPresenter.detach();
    }
}
