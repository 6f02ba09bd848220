/*
 * Shows one tab of a paged order list, filtered by a status code taken from the "tab_name"
 * argument and by a search word. Pull-to-refresh, the network-error button and sticky
 * OrderRefreshBean events reload page 1. Load-more increments pageNum and sets loadingMore.
 * buildQueryParams turns searchWord, orderStatus and pageNum into the request map for
 * OrderListPresenter. Results return through showOrders, which replaces the list on page 1 and
 * appends on later pages, while showError and showNetworkError undo the page step of a failed
 * load-more. Tapping an order's check action stores it in selectedOrder and asks
 * OrderCheckPresenter to load it, and openAddCompleteOrder launches AddCompleteOrderActivity for
 * that stored order.
 */
package com.mellezo.kdntfwb.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnCheckOrderStatusListener;
import app.order.util.OrderUtils;
import app.presenter.BaseNetworkPresenter;
import app.presenter.OrderListPresenter;
import app.presenter.OrderCheckPresenter;
import app.view.OrderListFragmentView;
import app.view.OrderListView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.OrderListAdapter;
import com.mellezo.kdntfwb.base.BaseFragment;
import com.mellezo.kdntfwb.bean.OrderBean;
import com.mellezo.kdntfwb.event.OrderRefreshBean;
import com.mellezo.kdntfwb.tool.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.text.StringsKt;

public final class OrderListFragment extends BaseFragment implements OrderListView, OrderListFragmentView, View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Status code from OrderUtils.getStatusCode for tabName; stays 0 when the fragment has no
     * arguments.
     */
    public int orderStatus;

    /**
     * 1-based page sent as "pageNum"; every refresh path and buildQueryParams(true) put it back to
     * 1.
     */
    public int pageNum = 1;
    /** Set while a load-more request is out; its failure rolls pageNum back once. */
    public boolean loadingMore;
    /**
     * Sent as "keyWords"; only doRefresh sets it, turning a null or empty search word into "".
     */
    public String searchWord = "";
    /**
     * Handed to the adapter at creation; this class only changes it in place (clear, addAll), so
     * notifyDataSetChanged sees the current items.
     */
    public List<OrderBean> orders = new ArrayList<>();
    public OrderListAdapter adapter;
    /**
     * Matched against each refresh event's tab name; "" without arguments, and the text "null"
     * when the bundle lacks the key, because String.valueOf is given a null reference.
     */
    public String tabName = "";
    /**
     * Order whose check action was tapped last; openAddCompleteOrder reads it.
     */
    public OrderBean selectedOrder;
    public OrderCheckPresenter orderCheckPresenter;
    /**
     * Filled by findCachedViewById and emptied in onDestroyView, so a recreated view hierarchy is
     * looked up again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }


    @Override
    public void initData() {
        // 订单审核接口
        if (orderCheckPresenter != null) {
            // Detaching the old presenter first means a repeated initData leaves only one check
            // presenter attached to this fragment.
            orderCheckPresenter.detach();
        }
        orderCheckPresenter = new OrderCheckPresenter();
        orderCheckPresenter.attach(this);
    }


    @Override
    public void initViews() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // Registering also delivers the last sticky OrderRefreshBean to doRefresh.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 接收订单列表狀態
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            tabName = String.valueOf(bundle.getString("tab_name"));
            orderStatus = OrderUtils.getStatusCode(tabName);
        }

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);    // 创建布局管理
        ((RecyclerView) findCachedViewById(R.id.recyclerView)).setLayoutManager(layoutManager);

        // 创建适配器
        Context context = getContext();
        // Without a context no adapter is built, and the check listener further down is not
        // installed.
        adapter = context != null ? new OrderListAdapter(context, orders) : null;
        ((RecyclerView) findCachedViewById(R.id.recyclerView)).setAdapter(adapter);

        ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(getContext(), null));
        ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).setOnRefreshListener((layout) -> {
            // Refresh goes back to page 1 and asks the presenter to replace the list.
            pageNum = 1;
            BaseNetworkPresenter networkPresenter = presenter;
            if (networkPresenter != null) {
                ((OrderListPresenter) networkPresenter).loadOrders(buildQueryParams(true), true);
            }
        });
        ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener((layout) -> {
            // The page is advanced before the request is built, so buildQueryParams(false) sends
            // the next page; loadingMore lets a failure take the step back.
            pageNum++;
            loadingMore = true;
            BaseNetworkPresenter networkPresenter = presenter;
            if (networkPresenter != null) {
                ((OrderListPresenter) networkPresenter).loadOrders(buildQueryParams(false), false);
            }
        });
        // 网络错误点击刷新
        findCachedViewById(R.id.btnRefresh).setOnClickListener(e -> {
                    pageNum = 1;
                    BaseNetworkPresenter networkPresenter = presenter;
                    if (networkPresenter != null) {
                        ((OrderListPresenter) networkPresenter).loadOrders(buildQueryParams(true), true);
                    }
                }
        );
        if (adapter != null) {
            adapter.setOnCheckOrderStatusListener(new OnCheckOrderStatusListener() {
                @Override
                public void onCheckOrderStatus(long orderId, int position) {
                    // Ignores a position past the end of the list, for example a tap that arrives
                    // after a refresh has shrunk it.
                    if (orders.size() <= position) {
                        return;
                    }
                    // The order is stored before the check request goes out, so
                    // openAddCompleteOrder can use it when the check result comes back.
                    selectedOrder = orders.get(position);
                    orderCheckPresenter.loadOrder(orderId);
                }
            });
        }
    }

    // 刷新
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public final void doRefresh(OrderRefreshBean result) {
        // The event's search word replaces the current one, and an empty word clears the filter.
        if (TextUtils.isEmpty(result.getSearchWord())) {
            searchWord = "";
        } else {
            searchWord = result.getSearchWord();
        }
        // Case-sensitive containment test: an event tab name that contains this tab's name
        // triggers a reload, and a fragment whose tabName is "" matches every event. When
        // isRefresh() is false, pageNum and loadingMore are kept as they are.
        if (StringsKt.contains(result.getTabName(), tabName, false)) {
            ((OrderListPresenter) presenter).loadOrders(buildQueryParams(result.isRefresh()), true);
        }
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showOrders(List<OrderBean> result) {
        loadingMore = false;
        // With the view destroyed, the cache is empty and the lookup returns null, so the finish
        // calls are skipped.
        if ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout) != null) {
            ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).finishRefresh();
            ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).finishLoadMore();
        }
        // Page 1 replaces the list and picks which of the empty, error or list panels shows; later
        // pages only append.
        if (pageNum == 1) {
            orders.clear();
            adapter.notifyDataSetChanged();
            if (getView() == null) {
                // The page's view is already gone: only the list is updated.
            } else if (result.isEmpty()) {// 判断是否有数据
                findCachedViewById(R.id.vNull).setVisibility(View.VISIBLE);
                findCachedViewById(R.id.recyclerView).setVisibility(View.GONE);
                findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
            } else {
                findCachedViewById(R.id.vNull).setVisibility(View.GONE);
                findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
                findCachedViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
            }
        }
        orders.addAll(result);
        adapter.notifyDataSetChanged();
    }

    // Returns the view with the given id, looking it up only once per view
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void showError(String error) {
        if ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout) != null) {
            ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).finishRefresh();
            ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).finishLoadMore();
        }
        // Rolls back the load-more step. For example, page 2 is shown, load-more asks for 3 and
        // fails, pageNum returns to 2, and the next load-more asks for 3 again.
        if (loadingMore) {
            loadingMore = false;
            pageNum--;
        }
        showToast(error);
    }

    @Override
    public void showNetworkError() {
        if (loadingMore) {
            loadingMore = false;
            pageNum--;
        }
        // The error panel replaces the list even when earlier pages are loaded; btnRefresh then
        // reloads from page 1.
        findCachedViewById(R.id.vNull).setVisibility(View.GONE);
        findCachedViewById(R.id.vNetworkErr).setVisibility(View.VISIBLE);
        findCachedViewById(R.id.recyclerView).setVisibility(View.GONE);
    }

    @Override
    public void onSearchWord(String searchWord) {
        if (!TextUtils.isEmpty(searchWord)) {
            showToast(searchWord);
        }
    }

    @Override
    public void openAddCompleteOrder() {
        if (selectedOrder != null) {
            final Intent intent = new Intent(getContext(), AddCompleteOrderActivity.class);
            intent.putExtra("orderId", selectedOrder.getId());
            // Both flags are worked out by OrderUtils from the stored order and go to the next
            // screen as booleans.
            intent.putExtra("key_isCheryOrder", OrderUtils.isTargetFactoryCar(selectedOrder));
            intent.putExtra("key_isBydOrder", OrderUtils.isFactoryOneOrTwo(selectedOrder));
            intent.putExtra("orderStatus", selectedOrder.getKdOrderStatus());
            intent.putExtra("isFromOrder", true);
            requireActivity().startActivity(intent);
        }
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        orderCheckPresenter.detach();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final Map<String, Object> buildQueryParams(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
            loadingMore = false;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyWords", searchWord);
        map.put("orderStatus", orderStatus);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        return map;
    }
}
