/*
 * Lists the contact records of one repair order, above a header with the order's contact name,
 * phone and order code. initData reads repairId and orderStatus, hides the add button for status
 * 11000, and asks RepairContactPresenter to load. showRepairContacts fills the header and switches
 * between an empty placeholder and a RecyclerView. That RecyclerView's adapter shares the contacts
 * list, which is refilled in place. The add button opens AddRepairContactActivity. doRefresh
 * reloads the list when a RepairStatusRefreshBean with its refresh flag arrives, which
 * AddRepairContactActivity posts after a successful submit.
 */
package com.mellezo.kdntfwb.ui.repair;

import app.listener.DrmHelper;
import app.presenter.BaseNetworkPresenter;
import app.presenter.RepairContactPresenter;
import app.view.RepairContactView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.core.state.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.RepairContactAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.RepairBean;
import com.mellezo.kdntfwb.bean.RepairContactBean;
import com.mellezo.kdntfwb.event.RepairStatusRefreshBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RepairContactActivity extends BaseActivity implements RepairContactView {
    /**
     * Views found by findViewByIdCached, keyed by resource id. Missing ids are not cached.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * The same list object is given to the adapter in initViews. showRepairContacts must refill it
     * rather than replace it, or the adapter would keep showing the old list.
     */
    public ArrayList<RepairContactBean> contacts;
    public RepairContactAdapter adapter;
    /**
     * Read from the "repairId" extra, defaulting to 0. It is reused for every reload and passed on
     * to the add screen.
     */
    public long repairId;

    @Override
    public BaseNetworkPresenter createPresenter() {
        return (BaseNetworkPresenter)(new RepairContactPresenter());
    }

    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        this.repairId = bundle.getLong("repairId", 0);
        // A missing "orderStatus" extra reads as 0, so the add button stays visible.
        int code = bundle.getInt("orderStatus");
        // Status 11000 hides the add button. Nothing in this class shows it again.
        if (code == 11000) {
            ((Button)this.findViewByIdCached(R.id.btnAdd)).setVisibility(View.GONE);
        }

        ((RepairContactPresenter)this.presenter).loadRepairContacts(repairId);
        ((SmartRefreshLayout)this.findViewByIdCached(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(this, null));
        ((SmartRefreshLayout)this.findViewByIdCached(R.id.refreshLayout)).setOnRefreshListener(new a_2(this, 24));
    }

    @Override
    public void initViews() {
        ((TextView)this.findViewByIdCached(R.id.tvTitle)).setText("联系信息列表");
        ((Button)this.findViewByIdCached(R.id.btnAdd)).setOnClickListener(this);
        ((ImageView)this.findViewByIdCached(R.id.ivBack)).setOnClickListener(this);
        ((RecyclerView)this.findViewByIdCached(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        // showRepairContacts writes into this list, so it must exist before any load result is
        // displayed.
        this.contacts = new ArrayList();
        this.adapter = new RepairContactAdapter(this.contacts);
        ((RecyclerView)this.findViewByIdCached(R.id.recyclerView)).setAdapter(this.adapter);
    }

    @Override
    public int getLayoutId() {
        // The layout resource id is given as a raw constant rather than through R.layout.
        return 0x7F0D004F;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only repairId is passed to the add screen. orderStatus is not forwarded.
        if (v == this.findViewByIdCached(R.id.btnAdd)) {
            Intent intent = new Intent(this, AddRepairContactActivity.class);
            intent.putExtra("repairId", this.repairId);
            startActivity(intent);
        }

    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void showRepairContacts(RepairBean data) {
        ((SmartRefreshLayout)this.findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        ((TextView)this.findViewByIdCached(R.id.tvContact)).setText(data.getContactName());
        ((TextView)this.findViewByIdCached(R.id.tvPhone)).setText(data.getContactMobile());
        ((TextView)this.findViewByIdCached(R.id.tvOrderNO)).setText(DrmHelper.newBuilderString("订单编号：").append(data.getOrderCode()).toString());
        // A null list and an empty list give the same result: the vNull placeholder is shown and
        // the list is hidden. Items from an earlier load stay in the adapter but are not visible.
        if (data.getKdOrderLinks() == null) {
            this.findViewByIdCached(R.id.vNull).setVisibility(View.VISIBLE);
            ((RecyclerView)this.findViewByIdCached(R.id.recyclerView)).setVisibility(View.GONE);
        } else {
            List<RepairContactBean> links = data.getKdOrderLinks();
            if (links.isEmpty()) {
                this.findViewByIdCached(R.id.vNull).setVisibility(View.VISIBLE);
                ((RecyclerView)this.findViewByIdCached(R.id.recyclerView)).setVisibility(View.GONE);
            } else {
                this.findViewByIdCached(R.id.vNull).setVisibility(View.GONE);
                ((RecyclerView)this.findViewByIdCached(R.id.recyclerView)).setVisibility(View.VISIBLE);
                // Contents are replaced, not appended. For example, with 3 old items and 2 new
                // ones, the list ends with exactly the 2 new items before the adapter is notified.
                this.contacts.clear();
                Collection<RepairContactBean> list = data.getKdOrderLinks();
                if (list != null && !list.isEmpty()) {
                    this.contacts.clear();
                    this.contacts.addAll(list);
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showError(String error) {
        ((SmartRefreshLayout)this.findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        this.showToast(error);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the presenter call and later view
     * updates happen there. The reload uses the current repairId.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void doRefresh(RepairStatusRefreshBean result) {
        if (result.isRefresh()) {
            ((RepairContactPresenter)this.presenter).loadRepairContacts(repairId);
        }

    }

    @Override
    public View findViewByIdCached(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);

            if (view != null) {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }
}
