/*
 * Lists a worker's offline orders, filling each row with contact, address, charger name, dispatch
 * time, car brand and VIN. A separate list of filled orders, given through setFilledOrders, marks
 * each row as filled or not by matching ids. Row clicks go to listener classes built from this
 * adapter and the order. confirmCall asks the user before a customer is called: it blocks orders
 * flagged by isDj, and otherwise shows a ConfirmDialog whose CallPhoneCallback opens the dialer.
 * setFilledOrders only stores the list, so a row's status changes only when the row is bound
 * again.
 */
package com.mellezo.kdntfwb.adapter;

import app.listener.DrmHelper;
import app.listener.OffLineOrderClickListener;
import app.listener.OffLineOrderItemClickListener;
import app.order.util.OrderUtils;
import app.order.util.UiHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.KdWorkerLiXianOrderVos;
import com.mellezo.kdntfwb.bean.OffLineOrderBean;

import dialog.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class OffLineOrderListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<KdWorkerLiXianOrderVos> orders;
    /**
     * May be null; isFilled then reports every order as not filled.
     */
    public List<? extends OffLineOrderBean> filledOrders;
    public OnUploadClickListener uploadClickListener;

    public interface OnUploadClickListener {
        void onUploadClick(long orderId);
    }

    public final void setOnUploadClickListener(OnUploadClickListener listener) {
        this.uploadClickListener = listener;
    }


    public OffLineOrderListAdapter(Context context, List<KdWorkerLiXianOrderVos> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Linear scan by id, so each bind costs time in proportion to the filled list's size.
     * Duplicate ids do no harm, because the first match returns true.
     */
    public final boolean isFilled(long orderId) {
        if (filledOrders != null) {
            for (OffLineOrderBean order : filledOrders) {
                if (order.getId() == orderId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the reference only and sends no change notice to the adapter.
     */
    public final void setFilledOrders(List<? extends OffLineOrderBean> filledOrders) {
        this.filledOrders = filledOrders;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView orderIdView;
        public final TextView titleView;
        public final TextView phoneView;
        public final TextView addressView;
        public final TextView batteryNameView;
        public final TextView orderTimeView;
        public final TextView brandView;
        public final TextView vinView;
        public final TextView statusView;
        public final TextView disclaimerView;
        public final TextView completeButton;
        public final TextView uploadButton;
        public final ImageView phoneIconView;

        public ViewHolder(View view) {
            super(view);
            orderIdView = view.findViewById(R.id.tvOrderId);
            titleView = view.findViewById(R.id.tvTitle);
            phoneView = view.findViewById(R.id.tvPhone);
            addressView = view.findViewById(R.id.tvAddr);
            batteryNameView = view.findViewById(R.id.tvBatteryName);
            orderTimeView = view.findViewById(R.id.tvOrderTime);
            ConstraintLayout clBody = view.findViewById(R.id.clBody);
            completeButton = view.findViewById(R.id.tvBtnComplete);
            uploadButton = view.findViewById(R.id.tvUpload);
            statusView = view.findViewById(R.id.tvStatus);
            brandView = view.findViewById(R.id.tvBrand);
            vinView = view.findViewById(R.id.tvVin);
            phoneIconView = view.findViewById(R.id.ivPhone);
            disclaimerView = view.findViewById(R.id.tvDzsm);
        }
    }


    @Override
    public int getItemCount() {
        //订单列表
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DrmHelper.inflateView(parent, "parent", R.layout.item_off_line_order, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        ViewHolder holder = (ViewHolder) holder0;
        // The dispatch time below is read as epoch milliseconds, and null or 0 both show as blank.
        // An empty or null VIN shows a placeholder text.
        KdWorkerLiXianOrderVos order = orders.get(position);
        //客户名称
        holder.titleView.setText(order.getContactName());
        //订单编号
        holder.orderIdView.setText(DrmHelper.newBuilderString("订单编号：").append(order.getKdOrderNo()).toString());
        //客户手机号
        holder.phoneView.setText(order.getContactMobile());
        //详细地址
        holder.addressView.setText(order.getContactAddress());
        //充电桩名称
        holder.batteryNameView.setText(order.getWallboxName());
        //订单时间
        holder.orderTimeView.setText(order.getDispatchTime() != null && order.getDispatchTime() != 0L ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(order.getDispatchTime()) : "");
        //汽车品牌
        holder.brandView.setText(OrderUtils.getFactoryName(order.getCarBrand()));
        //车架号
        holder.vinView.setText(TextUtils.isEmpty(order.getVin()) ? "车架号：暂无" : DrmHelper.newBuilderString("车架号：").append(order.getVin()).toString());

        // Status comes only from the filled list and not from any field of the order itself.
        if (!isFilled(order.getId())) {
            //未填写订单
            holder.statusView.setTextColor(context.getColor(R.color.status_text_warning));
            holder.statusView.setBackgroundResource(R.drawable.bg_status_warning);
            holder.statusView.setText("未填写");
        } else {
            //已填写订单
            holder.statusView.setTextColor(context.getColor(R.color.status_text_normal));
            holder.statusView.setBackgroundResource(R.drawable.bg_status_normal);
            holder.statusView.setText("已填写");
        }

        //是否带桩上门
        if (!TextUtils.isEmpty(order.getBringWallbox()) && StringsKt.equals("1", order.getBringWallbox(), false)) {
            // Only the exact, case-sensitive string "1" means yes. The isEmpty check covers null,
            // and any other value, such as "0" or "true", shows no.
            holder.disclaimerView.setText("是否带桩上门: 是");
        } else {
            holder.disclaimerView.setText("是否带桩上门: 否");
        }

        //拨打电话
        holder.phoneView.setOnClickListener(new OffLineOrderItemClickListener(this, order));
        // The phone text and the icon use two different listener classes. The int argument of
        // OffLineOrderClickListener picks its action: 0 here, and 1 for the upload button below.
        holder.phoneIconView.setOnClickListener(new OffLineOrderClickListener(this, order, 0));

        //完成
        holder.completeButton.setOnClickListener(new OffLineOrderItemClickListener(order, this));
        //补传数据
        holder.uploadButton.setOnClickListener(new OffLineOrderClickListener(this, order, 1));
    }

    /**
     * An order with isDj() == 1 gets a toast and no dialog. A null or empty mobile number does
     * nothing and gives no feedback. Otherwise the user must confirm before CallPhoneCallback
     * opens the dialer.
     */
    public final void confirmCall(KdWorkerLiXianOrderVos order) {
        // Checked first, so a flagged order is refused even when it has a number.
        if (order.isDj() == 1) {
            UiHelper.showToastResId(context, R.string.order_dj_no_call);
            return;
        }
        if (!TextUtils.isEmpty(order.getContactMobile())) {
            //拨打电话
            new ConfirmDialog().create(context, DrmHelper.newBuilderString("是否拨打：").append(order.getContactMobile()).toString(), "确定", "取消", new CallPhoneCallback(order, this), true).show();
        }
    }

}
