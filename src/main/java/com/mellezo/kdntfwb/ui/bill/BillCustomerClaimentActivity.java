/*
 * Pages through one bill's customer claim rows using a PunishDetailPresenter and a
 * CustomerClaimentAdapter. initViews reads the bill id, attaches the adapter over the items list
 * and wires the refresh header and the refresh and load-more listeners. initData requests a page
 * with buildParams. showList, called back by the presenter, resets or extends items based on
 * pageNum and toggles the empty view; errors are shown as toasts.
 */
package com.mellezo.kdntfwb.ui.bill;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.core.state.a_2;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.bill.CustomerClaimentAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.CustomerClaimentBean;
import com.mellezo.kdntfwb.tool.WrapContentLinearLayoutManager;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import app.bill.callbacks.CustomerClaimTitleListener;
import app.bill.presenter.PunishDetailPresenter;
import app.presenter.BaseNetworkPresenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import billview.CustomerClaimentView;

public final class BillCustomerClaimentActivity
  extends BaseActivity
  implements CustomerClaimentView
{
  public static final int NO_ID = 0;

  /**
   * Read from the "id" extra in initViews; it stays 0 without extras and is sent as "id" in each
   * request.
   */
  public long billId;

  /**
   * Data shared with the adapter; it is cleared on page 1 and grown on every page.
   */
  public ArrayList<CustomerClaimentBean> items;

  /**
   * Starts at 1. It is sent as "pageNum" and makes showList start the list over when it equals 1.
   */
  public int pageNum;

  public Map<Integer, View> viewCache13;

  /**
   * Null until initViews runs.
   */
  public CustomerClaimentAdapter adapter;

  public BillCustomerClaimentActivity() {
    this.items = new ArrayList<>();
    this.pageNum = 1;
    this.viewCache13 = (Map)new LinkedHashMap(); }

  @Override
  public BaseNetworkPresenter createPresenter() {
    return (BaseNetworkPresenter)new PunishDetailPresenter();
  }

  @Override
  public void initData() { PunishDetailPresenter punishDetailPresenter = (PunishDetailPresenter)this.presenter;

    Intrinsics.checkNotNull(punishDetailPresenter);

    // billId is part of these parameters, so initViews must have read the intent first, or the
    // request carries 0.
    HashMap<String, Object> params = buildParams();

    punishDetailPresenter.loadPunishDetail(params, true); }

  @Override
  public void initViews() {
    setLightStatusBarStyle();
    ((TopTitleBar)_$_findCachedViewById(R.id.topBar)).setOnTopBarClickListener(new CustomerClaimTitleListener(this));

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      this.billId = extras.getLong("id");
    }

    ((RecyclerView)_$_findCachedViewById(R.id.recyclerView)).setLayoutManager((RecyclerView.LayoutManager)new WrapContentLinearLayoutManager(this, 1, false));

    this.adapter = new CustomerClaimentAdapter(this.items);
    ((RecyclerView)_$_findCachedViewById(R.id.recyclerView)).setAdapter((RecyclerView.Adapter)this.adapter);

    ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(this, null));
    ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(new a_2(this, 9));

    ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener(new CustomerClaimTitleListener(this)); }

  @Override
  public void showList(BaseListBean<CustomerClaimentBean> listBean) {
    // Stopping both the refresh and load-more indicators means whichever gesture started the
    // request is finished.
    if ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout) != null) {
      ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).finishRefresh();
      ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).finishLoadMore();
      // As on the claim screen: load-more stays on unless page 1 already holds every row.
      if (listBean != null) {
        ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(listBean.getPageNum() != 1 || listBean.getTotal() >= listBean.getPageSize());
      }
    }
    // Page 1 rebuilds the list; a null or empty page 1 shows the empty state.
    if (this.pageNum == 1) {
      // Emptying the rows before inspecting the response keeps old data from showing when the new
      // first page is empty.
      this.items.clear();
      CustomerClaimentAdapter customerClaimentAdapter1 = this.adapter;
      if (customerClaimentAdapter1 != null) {
        customerClaimentAdapter1.notifyDataSetChanged();
      } else {

        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }
      // Treats a null response, a null list and an empty list alike.
      if (listBean == null || listBean.getList() == null || listBean.getList().isEmpty()) {
        _$_findCachedViewById(R.id.vNull).setVisibility(View.VISIBLE);
        _$_findCachedViewById(R.id.recyclerView).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
        return;
      }
      _$_findCachedViewById(R.id.vNull).setVisibility(View.GONE);
      _$_findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
      _$_findCachedViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
    }
    // Every page's rows are appended; past page 1, a null listBean throws NullPointerException here.
    Intrinsics.checkNotNull(listBean);
    if (listBean.getList() != null) {
      this.items.addAll(listBean.getList());
      // The adapter is called directly here, unlike the page-1 branch, so a null adapter surfaces
      // as a NullPointerException.
      this.adapter.notifyDataSetChanged();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_bill_customer_claiment;
  }

  public final HashMap<String, Object> buildParams() {
    HashMap<String, Object> params = new HashMap<>();

    // Fixed values for this screen: incentiveType 1 with kdIncentiveTypeId 3, which separates it
    // from the claim screen's kdIncentiveTypeId 1.
    params.put("id", Long.valueOf(this.billId));
    params.put("incentiveType", Integer.valueOf(1));
    params.put("kdIncentiveTypeId", Integer.valueOf(3));
    params.put("pageNum", Integer.valueOf(this.pageNum));
    params.put("pageSize", Integer.valueOf(10));

    return params;
  }

  @Override
  public void showError(String error) {
    Intrinsics.checkNotNullParameter(error, "error");
    showToast(error);
  }

  @Override
  public void onClick(View p0) {
    super.onClick(p0);
  }

  // Looks up a view once and keeps it for later calls
  public View _$_findCachedViewById(int id) {
    // Keyed by view id. Only successful lookups are stored, so a missing view returns null on
    // every call.
    Map<Integer, View> map = this.viewCache13;
    View view = map.get(id);
    if (view == null) {
      view = findViewById(id);
      if (view != null) {
        map.put(id, view);
      } else {
        view = null;
      }
    }
    return view;
  } }
