/*
 * Shows the contact records of one order in a pull-to-refresh list and lets the user open
 * AddContactActivity for that order. initViews creates the adapter over the contacts list.
 * initData then reads the order extras and asks ContactedPresenter to load, and the presenter
 * answers through showContactInfo or showError. Reloads come from that first load, from
 * pull-to-refresh and from an OrderContactRefreshBean event, and each calls loadContacted with the
 * same orderId. View lookups go through a per-activity cache.
 */
package com.mellezo.kdntfwb.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.ContactedAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.ContactedBean;
import com.mellezo.kdntfwb.bean.KdOrderLinkBean;
import com.mellezo.kdntfwb.event.OrderContactRefreshBean;

import app.view.ContactedView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.BaseNetworkPresenter;
import app.presenter.ContactedPresenter;

import app.order.util.UiHelper;

/**
 * 联系列表
 */
public final class ContactedActivity extends BaseActivity implements ContactedView {
    /**
     * Read from the launching intent; it stays 0 when there are no extras, and loadContacted is
     * still called with it in that case.
     */
    public long orderId;
    /**
     * Status code from the intent; onClick uses it to decide whether adding a contact is allowed.
     */
    public int orderStatus;
    public ContactedAdapter adapter;
    /**
     * Both flags are only passed through from the incoming intent to AddContactActivity.
     */
    public boolean isCheryOrder;
    public boolean isBydOrder;
    /**
     * The same list instance the adapter is built with, so showContactInfo refills it in place
     * instead of replacing it.
     */
    public ArrayList<KdOrderLinkBean> contacts;
    // 已查找过的控件缓存
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public BaseNetworkPresenter createPresenter() {
        // Other methods cast presenter to ContactedPresenter, so this must return that type.
        return new ContactedPresenter();
    }

    @Override
    public void initData() {

        Bundle extras = getIntent().getExtras();
        // With no extras, orderId stays 0 and both flags stay false, but the load below still
        // runs.
        if (extras != null) {
            orderId = extras.getLong("orderId", 0L);
            orderStatus = extras.getInt("orderStatus");
            isCheryOrder = extras.getBoolean("key_isCheryOrder", false);
            isBydOrder = extras.getBoolean("key_isBydOrder", false);
            // 此时适配器应已在 initViews 中创建
            Objects.requireNonNull(adapter);

        }
        ((ContactedPresenter) presenter).loadContacted(orderId);
        // 下拉刷新
        // 对 SmartRefreshLayout 的状态进行监听
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout);
        // 设置经典 Header Material 风格的 Header
        refreshLayout.setRefreshHeader(new MaterialHeader(this, null));
        // 下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            ((ContactedPresenter) presenter).loadContacted(orderId);
        });
    }

    /**
     * Runs on the main thread when an OrderContactRefreshBean is posted; an event whose refresh
     * flag is false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doRefresh(OrderContactRefreshBean result){
        if (result.isRefresh()){
            ((ContactedPresenter) presenter).loadContacted(orderId);
        }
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
    public void initViews() {
        setLightStatusBar();
        TextView tvTitle = (TextView) findViewByIdCached(R.id.tvTitle);
        tvTitle.setText("联系信息列表");
        // Both views route taps to onClick, which acts only on btnAdd.
        findViewByIdCached(R.id.btnAdd).setOnClickListener(this);
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewByIdCached(R.id.recyclerView);
        contacts = new ArrayList<>();
        /**
         * 创建一个线性布局管理器
         */
        // 默认是垂直方向
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the contacts list, so later changes to that list become visible only
        // after a notify call.
        adapter = new ContactedAdapter(contacts);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Finishing the refresh comes first so the spinner stops whichever branch follows.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showContactInfo(ContactedBean bean) {
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        ((TextView)findViewByIdCached(R.id.tvContact)).setText(bean.getContactName());
        ((TextView)findViewByIdCached(R.id.tvPhone)).setText(bean.getContactMobile());
        ((TextView)findViewByIdCached(R.id.tvOrderNO)).setText("订单编号："+bean.getKdOrderNo());

        // Null or empty links show the vNull placeholder and hide the list; rows from an earlier
        // load stay in contacts but are not shown.
        if (bean.getKdOrderLinks() != null && !bean.getKdOrderLinks().isEmpty()){
            findViewByIdCached(R.id.vNull).setVisibility(View.GONE );
            findViewByIdCached(R.id.recyclerView).setVisibility(View.VISIBLE);
            List<KdOrderLinkBean> kdOrderLinks = bean.getKdOrderLinks();
            if (kdOrderLinks != null){
                // clear and addAll keep the list the adapter holds, and a full notify is used
                // because the whole content is replaced.
                contacts.clear();
                contacts.addAll(kdOrderLinks);
                adapter.notifyDataSetChanged();
            }

        }else {
            findViewByIdCached(R.id.vNull).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.recyclerView).setVisibility(View.GONE);
        }

    }

    @Override
    public void showError(String error) {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout);
        // The toast is shown whether or not the refresh layout is found.
        if (refreshLayout != null)
            ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();

        showToast(error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacted;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        // Compares the tapped view with the cached btnAdd; taps on any other view do nothing here
        // beyond super.onClick.
        if (v.equals((Button)findViewByIdCached(R.id.btnAdd))){
            int resId = 0;
            // Statuses 10900, 10600 to 10800 and 11000 block adding and show a matching tip
            // string, e.g. 10700 shows order_status_done_tip; any other status opens
            // AddContactActivity.
            if (orderStatus == 10900) {
                resId = R.string.order_status_10900_tip;
            } else  if (orderStatus == 10600 || orderStatus == 10700 || orderStatus == 10800) {
                resId = R.string.order_status_done_tip;
            } else if (orderStatus == 11000) {
                resId = R.string.order_status_11000_tip;
            }else {
                // Passes orderId and both flags on; the return skips the toast, so resId 0 never
                // reaches showToastResId.
                intent = new Intent(this, AddContactActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("key_isCheryOrder", isCheryOrder);
                intent.putExtra("key_isBydOrder", isBydOrder);
                startActivity(intent);
                return;
            }
            UiHelper.showToastResId(this, resId);
        }
    }
}
