/*
 * Pages through one bill's overdue-use rows with a PunishChaoQiZhengPresenter, shown with the same
 * CdzClaimentAdapter and row type as the claim screen. initViews takes the bill id from the
 * intent, sets up the list and wires the refresh header and listeners. initData sends the first
 * request built by buildParams. showList, called by the presenter, either rebuilds the items list
 * or extends it depending on pageNum, and switches between the list and the empty view.
 */
package com.mellezo.kdntfwb.ui.bill;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.a_2;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.bill.CdzClaimentAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.CdzClaimentBean;
import com.mellezo.kdntfwb.tool.WrapContentLinearLayoutManager;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import app.bill.callbacks.OverdueUseTitleListener;
import app.bill.presenter.PunishChaoQiZhengPresenter;
import app.presenter.BaseNetworkPresenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import billview.OverdueUseView;

public final class BillCdzOverdueUseActivity
  extends BaseActivity
  implements OverdueUseView
{
  public static final int NO_ID = 0;

  /**
   * Filled from the "id" extra in initViews; it keeps the default 0 if the intent has no extras.
   */
  public long billId;

  /**
   * List the adapter is built on. Each change here is followed by notifyDataSetChanged.
   */
  public ArrayList<CdzClaimentBean> items;

  /**
   * Current page, starting at 1. Value 1 makes showList start the list over.
   */
  public int pageNum;

  public Map<Integer, View> viewCache12;

  /**
   * Set in initViews. showList throws UninitializedPropertyAccessException if it is reached while
   * this is still null.
   */
  public CdzClaimentAdapter adapter;

  public BillCdzOverdueUseActivity() {
    this.items = new ArrayList<>();
    this.pageNum = 1;
    this.viewCache12 = (Map)new LinkedHashMap(); }

  @Override
  public BaseNetworkPresenter createPresenter() {
    return (BaseNetworkPresenter)new PunishChaoQiZhengPresenter();
  }

  @Override
  public void initData() {
    PunishChaoQiZhengPresenter punishChaoQiZhengPresenter = (PunishChaoQiZhengPresenter)this.presenter;

    Intrinsics.checkNotNull(punishChaoQiZhengPresenter);

    // The parameters include billId, so they are correct only once initViews has read the intent;
    // before that the id is 0.
    HashMap<String, Object> params = buildParams();

    punishChaoQiZhengPresenter.loadPunishChaoQiZheng(params, true);
  }

  @Override
  public void initViews() {
    setLightStatusBarStyle();
    ((TopTitleBar)_$_findCachedViewById(R.id.topBar)).setOnTopBarClickListener(new OverdueUseTitleListener(this));

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      this.billId = extras.getLong("id");
    }

    RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)new WrapContentLinearLayoutManager(this, 1, false);
    RecyclerView recyclerView = (RecyclerView)_$_findCachedViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(layoutManager);

    // Built on the same ArrayList that showList clears and fills, which is why showList only has
    // to notify it.
    this.adapter = new CdzClaimentAdapter(this.items);

    ((RecyclerView)_$_findCachedViewById(R.id.recyclerView)).setAdapter((RecyclerView.Adapter)this.adapter);

    ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(this, null));
    ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(new a_2(this, 10));

    ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener(new OverdueUseTitleListener(this));
  }

  @Override
  public void showList(BaseListBean<CdzClaimentBean> listBean) {
    // bool flags an empty first page. It is never set for later pages.
    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout); boolean bool = false;
    if (smartRefreshLayout != null) {
      ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).finishRefresh();
      ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).finishLoadMore();
      if (listBean != null)
      {
        // Pull-up loading stays enabled unless the response is page 1 with total below pageSize. A
        // first page of 3 rows out of pageSize 10 disables it; 12 rows enables it.
        if (listBean.getPageNum() == 1 && listBean.getTotal() < listBean.getPageSize()) {
          ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(false);
        } else {
          ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(true);
        }
      }
    }
    // A first-page result replaces the list, even when it arrives from a pull-to-refresh after
    // later pages were loaded.
    if (this.pageNum == 1) {
      this.items.clear();
      CdzClaimentAdapter cdzClaimentAdapter1 = this.adapter;
      if (cdzClaimentAdapter1 != null) {
        cdzClaimentAdapter1.notifyDataSetChanged();
      } else {

        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }  if (listBean == null) {
        // With no response object on page 1, the empty view replaces both the list and the network
        // error view.
        _$_findCachedViewById(R.id.vNull).setVisibility(View.VISIBLE);
        _$_findCachedViewById(R.id.recyclerView).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);

        return;
      }
      List<CdzClaimentBean> list = listBean.getList();
      // A first page whose list is null or has no rows is handled the same as a null response.
      if (list == null || list.isEmpty()) {
        bool = true;
      }
      if (bool) {
        _$_findCachedViewById(R.id.vNull).setVisibility(View.VISIBLE);
        _$_findCachedViewById(R.id.recyclerView).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);

        return;
      }
      _$_findCachedViewById(R.id.vNull).setVisibility(View.GONE);
      _$_findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
      _$_findCachedViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
    }
    // Later pages reach here without any earlier null check, so a null listBean throws at this
    // point.
    Intrinsics.checkNotNull(listBean);
    List<CdzClaimentBean> list1 = listBean.getList();
    if (list1 != null) {
      // Rows are appended in response order, so page 2 follows page 1 directly.
      this.items.addAll(list1);
      CdzClaimentAdapter cdzClaimentAdapter1 = this.adapter;
      if (cdzClaimentAdapter1 != null) {
        cdzClaimentAdapter1.notifyDataSetChanged();
      } else {

        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_bill_cdz_overdue_use;
  }

  public final HashMap<String, Object> buildParams() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("id", Long.valueOf(this.billId));
    // incentiveType 0 is the only value that differs from the claim screen's request; pageSize is
    // fixed at 10.
    params.put("incentiveType", Integer.valueOf(0));
    params.put("kdIncentiveTypeId", Integer.valueOf(1));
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
    // A view is stored only after findViewById returns it; a missing id keeps returning null.
    Map<Integer, View> map = this.viewCache12;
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
