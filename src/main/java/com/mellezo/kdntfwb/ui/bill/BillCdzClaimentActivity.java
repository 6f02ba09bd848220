/*
 * Lists one bill's claim rows page by page through a PunishChaoQiFuPresenter. initViews reads the
 * bill id from the intent and binds a CdzClaimentAdapter to the items list. initData builds the
 * request with buildParams and asks the presenter for a page. Results come back through showList,
 * which resets items when pageNum is 1 and otherwise appends, then notifies the adapter; errors
 * become toasts. The refresh layout gets a material header plus separate refresh and load-more
 * listeners.
 */
package com.mellezo.kdntfwb.ui.bill;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.core.state.a_2;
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

import app.bill.callbacks.ClaimBillTitleListener;
import app.bill.presenter.PunishChaoQiFuPresenter;
import app.presenter.BaseNetworkPresenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.bill.view.CdzClaimentView;

public final class BillCdzClaimentActivity extends BaseActivity implements CdzClaimentView {
  public static final int NO_ID = 0;

  /**
   * Bill id from the "id" extra, read in initViews; it is 0 when absent and is sent as "id" by
   * buildParams.
   */
  public long billId;

  /**
   * Rows behind the adapter. showList clears this list only when pageNum is 1.
   */
  public ArrayList<CdzClaimentBean> items;

  /**
   * Page sent by buildParams. It also decides whether showList replaces rows or appends them, and
   * it starts at 1.
   */
  public int pageNum;

  public Map<Integer, View> viewCache11;

  /**
   * Created in initViews. If showList runs before that, it throws
   * UninitializedPropertyAccessException.
   */
  public CdzClaimentAdapter adapter;

  public BillCdzClaimentActivity() {
    this.items = new ArrayList<>();
    this.pageNum = 1;
    this.viewCache11 = (Map)new LinkedHashMap(); }

  @Override
  public BaseNetworkPresenter createPresenter() { return (BaseNetworkPresenter)new PunishChaoQiFuPresenter(); }

  @Override
  public void initData() { PunishChaoQiFuPresenter punishChaoQiFuPresenter = (PunishChaoQiFuPresenter)this.presenter;

    Intrinsics.checkNotNull(punishChaoQiFuPresenter);

    // buildParams reads billId, which initViews sets. The request carries the intended id only if
    // initViews has already run; otherwise it sends 0.
    HashMap<String, Object> params = buildParams();

    punishChaoQiFuPresenter.loadPunishChaoQiFu(params, true); }

  @Override
  public int getLayoutId() { return R.layout.activity_bill_cdz_claiment; }

  @Override
  public void initViews() { setLightStatusBarStyle();
    ((TopTitleBar)_$_findCachedViewById(R.id.topBar)).setOnTopBarClickListener(new ClaimBillTitleListener(this));

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      this.billId = extras.getLong("id");
    }

    RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)new WrapContentLinearLayoutManager(this, 1, false);
    RecyclerView recyclerView = (RecyclerView)_$_findCachedViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(layoutManager);

    this.adapter = new CdzClaimentAdapter(this.items);
    ((RecyclerView)_$_findCachedViewById(R.id.recyclerView)).setAdapter((RecyclerView.Adapter)this.adapter);

    ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(this, null));
    ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(new a_2(this, 8));

    ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener(new ClaimBillTitleListener(this)); }

  @Override
  public void showList(BaseListBean<CdzClaimentBean> listBean) {
    // bool is set only when page 1 brings no rows, and it selects the empty state below.
    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout); boolean bool = false;
    if (smartRefreshLayout != null) {
      ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).finishRefresh();
      ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).finishLoadMore();
      if (listBean != null)
      {
        // Load-more is switched off only when page 1 already holds less than a full page. For
        // example, total 7 with pageSize 10 turns it off, while total 10, or any later page,
        // leaves it on.
        if (listBean.getPageNum() == 1 && listBean.getTotal() < listBean.getPageSize()) {
          ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(false);
        } else {
          ((SmartRefreshLayout)_$_findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(true);
        }
      }
    }
    // Uses this activity's pageNum, not the page number carried in the response.
    if (this.pageNum == 1) {
      // Rows are cleared and the adapter notified before the result is checked, so a null or empty
      // refresh leaves no stale rows on screen.
      this.items.clear();
      CdzClaimentAdapter cdzClaimentAdapter1 = this.adapter;
      if (cdzClaimentAdapter1 != null) {
        cdzClaimentAdapter1.notifyDataSetChanged();
      } else {

        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }  if (listBean == null) {
        // A null page 1 shows the empty view, hides the list and the error view, and returns
        // before the append below.
        _$_findCachedViewById(R.id.vNull).setVisibility(View.VISIBLE);
        _$_findCachedViewById(R.id.recyclerView).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);

        return;
      }
      List<CdzClaimentBean> list = listBean.getList();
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
    // Past page 1 nothing else guards listBean, so a null response on a later page throws here.
    Intrinsics.checkNotNull(listBean);
    List<CdzClaimentBean> list1 = listBean.getList();
    if (list1 != null) {
      this.items.addAll(list1);
      CdzClaimentAdapter cdzClaimentAdapter1 = this.adapter;
      if (cdzClaimentAdapter1 != null) {
        cdzClaimentAdapter1.notifyDataSetChanged();
      } else {

        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }
    }
  }

  public final HashMap<String, Object> buildParams() {
    HashMap<String, Object> params = new HashMap<>();
    // Filter values fixed for this screen: incentiveType 1 and kdIncentiveTypeId 1, at ten rows
    // per page. The overdue-use screen sends the same keys with incentiveType 0.
    params.put("id", Long.valueOf(this.billId));
    params.put("incentiveType", Integer.valueOf(1));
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
    // Keyed by view id. Failed lookups are not stored and return null.
    Map<Integer, View> map = this.viewCache11;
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
