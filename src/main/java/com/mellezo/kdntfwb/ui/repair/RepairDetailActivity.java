/*
 * Shows the details of one repair order and links to its contact list and to the completion form.
 * initData reads the "id" extra and asks RepairDetailPresenter to load, passing true.
 * showRepairDetail fills the labelled fields and stores linkTime and orderStatus. onClick uses
 * those two values to decide whether the completion form may open and what extras to send. A
 * RepairStatusRefreshBean reloads the details with false instead of true.
 */
package com.mellezo.kdntfwb.ui.repair;

import app.order.util.OrderUtils;
import app.order.util.UiHelper;
import app.listener.DrmHelper;
import app.presenter.BaseNetworkPresenter;
import app.presenter.RepairDetailPresenter;
import app.util.OrderLabelUtils;
import app.view.RepairDetailView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.a_2;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.RepairBean;
import com.mellezo.kdntfwb.event.RepairStatusRefreshBean;
import com.mellezo.kdntfwb.weight.DesHorizontalLableView;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RepairDetailActivity extends BaseActivity implements RepairDetailView {

    /**
     * Views found by findViewByIdCached, keyed by resource id. Missing ids are not cached.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Read from the "id" extra, defaulting to 0. It is forwarded to child screens under the name
     * "repairId".
     */
    public long orderId;
    /**
     * Number of contact records from the last detail load. It stays 0 until a result arrives,
     * which keeps the completion form closed.
     */
    public int linkTime;

    /**
     * Order status from the last load, forwarded as "orderStatus". RepairContactActivity hides its
     * add button when this is 11000.
     */
    public int orderStatus;

    @Override
    public BaseNetworkPresenter createPresenter() {
        return (BaseNetworkPresenter)(new RepairDetailPresenter());
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getLong("id", 0);
        ((RepairDetailPresenter)this.presenter).loadRepairDetail(orderId, true);
    }

    @Override
    public void initViews() {
        this.getWindow().getDecorView().setSystemUiVisibility(8192);
        ((ImageView)this.findViewByIdCached(R.id.ivBack)).setOnClickListener(this);
        ((TextView)this.findViewByIdCached(R.id.tvTitle)).setText("维修单详情");
        ((SmartRefreshLayout)this.findViewByIdCached(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(this, null));
        ((SmartRefreshLayout)this.findViewByIdCached( R.id.refreshLayout)).setOnRefreshListener(new a_2(this, 25));
        ((LinearLayout)this.findViewByIdCached( R.id.llContact)).setOnClickListener(this);
        ((LinearLayout)this.findViewByIdCached( R.id.llCompleted)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //点联系信息
        Intent intent = null;
        // The contact list always opens. The completion form opens only when linkTime is at least
        // 1. For example, with linkTime 0 a toast is shown, intent stays null and no screen
        // starts.
        if (v == this.findViewByIdCached( R.id.llContact)) {
            intent = new Intent(this, RepairContactActivity.class);
        } else if (v == this.findViewByIdCached( R.id.llCompleted)) {
            if (this.linkTime >= 1) {
                intent = new Intent(this, AddRepairCompleteActivity.class);
            } else {
                UiHelper.showToastResId(this,R.string.txt_con_note);
            }
        }

        // The same two extras are attached to whichever screen was chosen.
        if (intent != null) {
            intent.putExtra("repairId", this.orderId);
            intent.putExtra("orderStatus", this.orderStatus);
            this.startActivity(intent);
        }

    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void showRepairDetail(RepairBean data) {
        ((SmartRefreshLayout)this.findViewByIdCached( R.id.refreshLayout)).finishRefresh();
        ((DesHorizontalLableView)this.findViewByIdCached( R.id.dlOrderNo)).setContent(this.valueOrDash(data.getOrderCode()));
        ((DesHorizontalLableView)this.findViewByIdCached( R.id.dlOrderSource)).setContent(OrderLabelUtils.getRequirmentTypeLable(data.getRequirmentType()));
        ((DesHorizontalLableView)this.findViewByIdCached( R.id.dlName)).setContent(this.valueOrDash(data.getContactName()));
        ((DesHorizontalLableView)this.findViewByIdCached( R.id.dlLink)).setContent(this.valueOrDash(data.getContactMobile()));
        DesHorizontalLableView orderTimeView = (DesHorizontalLableView)this.findViewByIdCached( R.id.dlOrderTime);
        Long time = data.getDispatchTime();
        String empty = "";
        String orderTime;
        // A null or zero dispatch time shows an empty string, not "-", because this value skips
        // valueOrDash.
        if (time != null && time != 0L) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
            orderTime = format.format(time);
        } else {
            orderTime = empty;
        }

        orderTimeView.setContent(orderTime);
        DesHorizontalLableView addrView = (DesHorizontalLableView)this.findViewByIdCached( R.id.dlAddr);
        String addr = OrderLabelUtils.getAddrLable(data);
        addrView.setContent(this.valueOrDash(addr));
        ((DesHorizontalLableView)this.findViewByIdCached( R.id.source)).setContent(this.valueOrDash(data.getKdFactoryName()));
        ((DesHorizontalLableView)this.findViewByIdCached( R.id.dlCdzName)).setContent(this.valueOrDash(data.getWallboxName()));
        ((DesHorizontalLableView)this.findViewByIdCached( R.id.dlBrand)).setContent(OrderUtils.getFactoryName(this.valueOrDash(data.getCarBrand())));
        ((DesHorizontalLableView)this.findViewByIdCached( R.id.dlSeries)).setContent(this.valueOrDash(data.getCarSeries()));
        ((DesHorizontalLableView)this.findViewByIdCached( R.id.dlCarModel)).setContent(this.valueOrDash(data.getCarModel()));
        ((DesHorizontalLableView)this.findViewByIdCached( R.id.dlVin)).setContent(this.valueOrDash(data.getVin()));
        DesHorizontalLableView tipView = (DesHorizontalLableView)this.findViewByIdCached( R.id.tip);
        String type = data.getType();
        // A null type throws NullPointerException here. All fields from tip onward, plus linkTime
        // and orderStatus, are then left unset for this load.
        Objects.requireNonNull(type);

        String typeLabel;
        // The switch matches string hash codes first: "20" hashes to 50*31+48 = 1598, and "10" to
        // 49*31+48 = 1567. If the hash matches but equals fails, control falls through to the next
        // check and then to default. Any other type, such as "30", gets an empty label, which
        // valueOrDash shows as "-".
        switch(type.hashCode()) {
            case 1598:
                //20
                if (type.equals("20")) {
                    typeLabel = "保外订单";
                    break;
                }

            case 1567:
                //10
                if (type.equals("10")) {
                    typeLabel = "保内订单";
                    break;
                }
            default:
                typeLabel = empty;
        }

        tipView.setContent(this.valueOrDash(typeLabel));
        DesHorizontalLableView yzAddrView = (DesHorizontalLableView)this.findViewByIdCached( R.id.yzAddr);
        // Each blank part becomes "" so the joined address never contains "null". If all four
        // parts are blank, the field shows "-".
        String province = TextUtils.isEmpty(data.getTransferProvince()) ? "" : data.getTransferProvince();
        String city = TextUtils.isEmpty(data.getTransferCity()) ? "" : data.getTransferCity();
        String area = TextUtils.isEmpty(data.getTransferArea()) ? "" : data.getTransferArea();
        String address = TextUtils.isEmpty(data.getTransferAddress()) ? "" : data.getTransferAddress();
        String yzAddr = province + city + area + address;
        yzAddrView.setContent(this.valueOrDash(yzAddr));
        ((DesHorizontalLableView)this.findViewByIdCached( R.id.gzReason)).setContent(this.valueOrDash(data.getRemark()));
        ((DesHorizontalLableView)this.findViewByIdCached( R.id.bhReason)).setContent(this.valueOrDash(data.getReason()));
        // Stored for the completion check in onClick and shown in the heading. For example, 2
        // shows as 联系信息(2).
        linkTime = data.getLinkTime();
        ((TextView)this.findViewByIdCached( R.id.tvLinkNum)).setText(DrmHelper.newBuilderString("联系信息(").append(this.linkTime).append(')').toString());
        data.isElec();
        orderStatus = data.getKdRepairOrderStatus();
    }

    public final String valueOrDash(String str) {
        // Only null or "" becomes "-". TextUtils.isEmpty does not trim, so a whitespace-only
        // string is returned as it is.
        return TextUtils.isEmpty(str) ? "-" : str;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_detail;
    }

    @Override
    public void showError(String error) {
        // The refresh indicator is stopped only if the layout contains refreshLayout. The toast is
        // shown either way.
        if (this.findViewByIdCached(R.id.refreshLayout) != null) {
            ((SmartRefreshLayout)this.findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        }

        this.showToast(error);
    }

    /**
     * Runs on the main thread. It reloads the current orderId with false, unlike the true passed
     * on the first load.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void doRefresh(RepairStatusRefreshBean result) {
        if (result.isRefresh()) {
            ((RepairDetailPresenter)this.presenter).loadRepairDetail(this.orderId, false);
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
