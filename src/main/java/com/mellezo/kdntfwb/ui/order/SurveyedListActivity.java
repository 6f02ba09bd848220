/*
 * Lists the surveys of one order, whose id comes from the "orderId" extra.
 * SurveyedPresenter.loadSurveyed runs on initData, on pull-to-refresh and on a SurveyRefreshBean
 * whose isRefresh() is true. The presenter hands its result to showSurveyed, which fills the
 * contact, phone and order number and builds a new adapter for the survey list. The add button
 * opens AddSurveyInfoActivity only when the "linkTime" extra is at least 1, and it forwards this
 * intent's extras together with the order id.
 */
package com.mellezo.kdntfwb.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.DrmHelper;
import app.order.util.UiHelper;
import app.presenter.BaseNetworkPresenter;
import app.presenter.SurveyedPresenter;
import app.view.SurveyedListView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.SurveyedAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.SurveyedBean;
import com.mellezo.kdntfwb.event.SurveyRefreshBean;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SurveyedListActivity extends BaseActivity implements SurveyedListView {
    public static final int DEFAULT_FLAG = 0;
    /**
     * 0 when the "orderId" extra is missing; every loadSurveyed call and the add screen use it.
     */
    public long orderId;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * From the "linkTime" extra; the add button works only when it is at least 1.
     */
    public int linkTime = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_surveyed_list;
    }

    @Override
    public void initViews() {
        ((TextView) findCachedViewById(R.id.tvTitle)).setText("勘测信息列表");
        findCachedViewById(R.id.btnAdd).setOnClickListener(this);
        findCachedViewById(R.id.ivBack).setOnClickListener(this);
        ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(this, null));
        ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).setOnRefreshListener((layout) -> {
            BaseNetworkPresenter networkPresenter = presenter;
            if (networkPresenter != null)
                ((SurveyedPresenter) networkPresenter).loadSurveyed(orderId, true);
        });
    }

    @Override
    public void initData() {
        // Requires extras on the intent, because getExtras() returns null otherwise.
        orderId = getIntent().getExtras().getLong("orderId", 0L);
        getIntent().getExtras().getInt("isElec", -1);
        linkTime = getIntent().getExtras().getInt("linkTime", -1);
        ((SurveyedPresenter) presenter).loadSurveyed(orderId, true);
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new SurveyedPresenter();
    }

    // Returns the view with the given id, looking it up only once per view
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clicks on ivBack also come here; only btnAdd is handled after the call to super.
        if (Objects.equals(view, (Button) findCachedViewById(R.id.btnAdd))) {
            // Example: linkTime of 0 or the default -1 shows the contact-first toast and opens
            // nothing.
            if (linkTime < 1) {
                UiHelper.showToastResId(this, R.string.survey_contact_first);
                return;
            }
            Intent intent = new Intent(this, AddSurveyInfoActivity.class);
            // The order's status and factory flags come with the extras from the order detail.
            intent.putExtras(getIntent());
            // Put after the copied extras, so the parsed id replaces any "orderId" value that came
            // with them.
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        }
    }

    /**
     * Not sticky: only events posted while this activity is registered reach it, and only a
     * refresh flag triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doReresh(SurveyRefreshBean result) {
        if (result.isRefresh()) {
            ((SurveyedPresenter) presenter).loadSurveyed(orderId, true);
        }
    }

    public void showSurveyed(SurveyedBean result) {
        ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).finishRefresh();
        ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).finishRefresh();
        ((TextView) findCachedViewById(R.id.tvContact)).setText(result.getContactName());
        ((TextView) findCachedViewById(R.id.tvPhone)).setText(result.getContactMobile());
        ((TextView) findCachedViewById(R.id.tvOrderNO)).setText(DrmHelper.newBuilderString("订单编号：")
                .append(result.getKdOrderNo()).toString());
        // A null or empty survey list shows the empty panel and returns before touching the list,
        // so the previous adapter stays set but hidden.
        if (result.getKdOrderKanchas() == null || result.getKdOrderKanchas().isEmpty()) {
            findCachedViewById(R.id.vNull).setVisibility(View.VISIBLE);
            findCachedViewById(R.id.recyclerView).setVisibility(View.GONE);
            return;
        }
        findCachedViewById(R.id.vNull).setVisibility(View.GONE);
        findCachedViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
        // Every result gets a new layout manager and adapter instead of updating the old ones.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((RecyclerView) findCachedViewById(R.id.recyclerView)).setLayoutManager(layoutManager);
        SurveyedAdapter adapter = new SurveyedAdapter(this, result.getKdOrderKanchas());
        ((RecyclerView) findCachedViewById(R.id.recyclerView)).setAdapter(adapter);
    }

    @Override
    public void showError(String error) {
        // The refresh layout is null when the lookup fails, and then only the toast is shown.
        if ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout) != null)
            ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).finishRefresh();
        showToast(error);
    }
}
