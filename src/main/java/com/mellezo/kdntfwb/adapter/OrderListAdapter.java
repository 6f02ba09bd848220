/*
 * Binds a list of OrderBean records into item_order_list rows for a RecyclerView, turning each
 * order's fields, status code and flags into texts, colors and visibilities. onBindViewHolder
 * attaches fresh click listeners to each row and hands them the order and this adapter.
 * checkOrderState is the gate before dialing: it either shows a toast or opens a ConfirmDialog
 * whose CallConfirmListener starts the dialer through this adapter's context.
 */
package com.mellezo.kdntfwb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnCheckOrderStatusListener;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.OrderBean;

import dialog.ConfirmDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.listener.OrderActionClickListener;
import app.listener.OrderItemClickListener;
import app.listener.OrderLinkClickListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.order.util.OrderUtils;
import app.order.util.UiHelper;

public final class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    /**
     * Used here for colors, toasts and dialogs, and read directly by CallConfirmListener to start
     * the dialer; unlike orders, it is not null-checked.
     */
    public final Context context;
    /**
     * The caller's list is kept by reference, not copied, so rows reflect whatever it holds when
     * RecyclerView next binds.
     */
    public final List<OrderBean> orders;
    /**
     * Null until setOnCheckOrderStatusListener stores one.
     */
    public OnCheckOrderStatusListener checkOrderStatusListener;

    public OrderListAdapter(Context context, List<OrderBean> orders) {
        Intrinsics.checkNotNullParameter(orders, "orders");
        this.context = context;
        this.orders = orders;
    }

    /**
     * Replaces any earlier listener; a null argument throws from the Kotlin parameter check.
     */
    public final void setOnCheckOrderStatusListener(OnCheckOrderStatusListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.checkOrderStatusListener = listener;
    }

    // Shows a hint when dialing is not allowed, otherwise asks before dialing the contact.
    public final void checkOrderState(OrderBean order) {
        // The isDj flag is tested first, so such an order gets its own hint even when its status
        // is also 10900.
        if (order.isDj() == 1) {
            UiHelper.showToastResId(this.context, R.string.order_dj_no_call);
        } else if (order.getKdOrderStatus() != 10900) {
            // The dialog prompt embeds the number itself, and CallConfirmListener gets the same
            // order, so the dialed number matches the one shown.
            if (!TextUtils.isEmpty(order.getContactMobile())) {
                (new ConfirmDialog()).build(this.context, "是否拨打：" + order.getContactMobile(), "确定", "取消", new CallConfirmListener(order, this), true).show();
            }
        } else {
            UiHelper.showToastResId(this.context, R.string.order_status_10900_tip);
        }
    }

    /**
     * Caches the row's child views once per inflated item so binding does no lookups; each Kotlin
     * not-null check throws if item_order_list lacks that id.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView orderIdText;
        public final TextView titleText;
        public final TextView phoneText;
        public final TextView statusText;
        public final TextView status2Text;
        public final TextView contactButton;
        public final TextView addressText;
        public final TextView batteryNameText;
        public final TextView orderTimeText;
        public final TextView surveyedButton;
        public final ConstraintLayout bodyLayout;
        public final TextView completeButton;
        public final TextView brandText;
        public final TextView vinText;
        public final ImageView phoneIcon;
        public final TextView disclaimerText;
        public final ImageView orderIcon;

        public ViewHolder(View view) {
            super(view);
            View child = view.findViewById(R.id.tvOrderId);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvOrderId)");
            this.orderIdText = (TextView) child;
            child = view.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvTitle)");
            this.titleText = (TextView) child;
            child = view.findViewById(R.id.tvPhone);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvPhone)");
            this.phoneText = (TextView) child;
            child = view.findViewById(R.id.tvStatus);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvStatus)");
            this.statusText = (TextView) child;
            child = view.findViewById(R.id.tvStatus2);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvStatus2)");
            this.status2Text = (TextView) child;
            child = view.findViewById(R.id.tvBtnContact);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvBtnContact)");
            this.contactButton = (TextView) child;
            child = view.findViewById(R.id.tvAddr);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvAddr)");
            this.addressText = (TextView) child;
            child = view.findViewById(R.id.tvBatteryName);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvBatteryName)");
            this.batteryNameText = (TextView) child;
            child = view.findViewById(R.id.tvOrderTime);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvOrderTime)");
            this.orderTimeText = (TextView) child;
            child = view.findViewById(R.id.tvBtnSurveyed);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvBtnSurveyed)");
            this.surveyedButton = (TextView) child;
            child = view.findViewById(R.id.clBody);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clBody)");
            this.bodyLayout = (ConstraintLayout) child;
            child = view.findViewById(R.id.tvBtnComplete);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvBtnComplete)");
            this.completeButton = (TextView) child;
            child = view.findViewById(R.id.tvBrand);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvBrand)");
            this.brandText = (TextView) child;
            child = view.findViewById(R.id.tvVin);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvVin)");
            this.vinText = (TextView) child;
            child = view.findViewById(R.id.ivPhone);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.ivPhone)");
            this.phoneIcon = (ImageView) child;
            child = view.findViewById(R.id.tvDzsm);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvDzsm)");
            this.disclaimerText = (TextView) child;
            child = view.findViewById(R.id.ivOrder);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.ivOrder)");
            this.orderIcon = (ImageView) child;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be within orders; an out-of-range index throws from List.get.
        OrderBean order = this.orders.get(position);
        holder.titleText.setText(order.getContactName());
        holder.orderIdText.setText("订单编号：" + order.getKdOrderNo());
        holder.brandText.setText(OrderUtils.getFactoryName(order.getCarBrand()));
        // A null or empty VIN shows the fixed placeholder label instead of a value.
        if (TextUtils.isEmpty(order.getVin())) {
            holder.vinText.setText("车架号：暂无");
        } else {
            TextView vinText = holder.vinText;
            StringBuilder builder = new StringBuilder();
            vinText.setText(builder.append("车架号：").append(order.getVin()).toString());
        }
        // Both branches set visibility because holders are reused; setting it in only one would
        // leave a recycled row showing the previous order's state.
        if(order.isElec() == 1){
            holder.status2Text.setVisibility(View.VISIBLE);
            holder.status2Text.setText("已暂停");
        }else{
            holder.status2Text.setVisibility(View.GONE);
        }
        // Orders with selfPick 1 hide the complete button; all others show it.
        if (order.getSelfPick() == 1) {
            holder.completeButton.setVisibility(View.GONE);
        } else {
            holder.completeButton.setVisibility(View.VISIBLE);
        }
        holder.phoneText.setText(order.getContactMobile());
        int color;
        int background;
        // Style precedence: statuses 10700, 500 and 10800 get the warning style; otherwise 11000
        // gets special; otherwise status 200 or bydIsCell 2 gets inactive; everything else is
        // normal. For example, status 10400 with bydIsCell 0 is normal, while status 500 with
        // bydIsCell 2 stays warning.
        if (order.getKdOrderStatus() != 10700 && order.getKdOrderStatus() != 500 && order.getKdOrderStatus() != 10800) {
            if (order.getKdOrderStatus() == 11000) {
                color = this.context.getColor(R.color.status_text_special);
                background = R.drawable.bg_status_special;
            } else if (order.getKdOrderStatus() != 200 && order.getBydIsCell() != 2) {
                color = this.context.getColor(R.color.status_text_normal);
                background = R.drawable.bg_status_normal;
            } else {
                color = this.context.getColor(R.color.status_text_inactive);
                background = R.drawable.bg_status_inactive;
            }
        } else {
            color = this.context.getColor(R.color.status_text_warning);
            background = R.drawable.bg_status_warning;
        }

        holder.statusText.setTextColor(color);
        holder.statusText.setBackgroundResource(background);
        // bydIsCell 2 overrides the status text with the cancelled label, so a warning-styled
        // status 500 order can still read as cancelled.
        holder.statusText.setText(order.getBydIsCell() == 2 ? "已取消" : OrderUtils.getStatusText(order.getKdOrderStatus()));
        holder.addressText.setText(OrderUtils.getFullAddress(order));
        holder.batteryNameText.setText(order.getWallboxName());
        // A zero pre-install time hides the time text and its icon together.
        if (0L == order.getPreInstallTime()) {
            holder.orderTimeText.setVisibility(View.GONE);
            holder.orderIcon.setVisibility(View.GONE);
        } else {
            holder.orderTimeText.setVisibility(View.VISIBLE);
            holder.orderIcon.setVisibility(View.VISIBLE);
            TextView orderTimeText = holder.orderTimeText;
            StringBuilder builder = (new StringBuilder()).append("预约上门安装时间：");
            Long time = order.getPreInstallTime();
            String timeText = "";
            // The Long is treated as epoch milliseconds and formatted to minute precision with no
            // seconds, unlike the two repair adapters.
            if (null != time && 0L != time) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
                timeText = format.format(time);
                Intrinsics.checkNotNullExpressionValue(timeText, "SimpleDateFormat(\"yyyy-M…ale.CHINESE).format(time)");
            }

            orderTimeText.setText(builder.append(timeText).toString());
        }

        // New listeners are created on every bind, so a recycled holder acts on the order it now
        // shows, not the one it held before.
        holder.phoneText.setOnClickListener(new OrderItemClickListener(this, order));
        holder.phoneIcon.setOnClickListener(new OrderActionClickListener(this, order));
        // Only the exact string "1" (case-sensitive) counts as yes; null, empty or any other value
        // shows no.
        if (!TextUtils.isEmpty(order.getBringWallbox()) && StringsKt.equals("1", order.getBringWallbox(), false)) {
            holder.disclaimerText.setText("是否带桩上门: 是");
        } else {
            holder.disclaimerText.setText("是否带桩上门: 否");
        }

        // Same listener class as phoneText, but with the arguments reversed, which selects a
        // different constructor; the trailing ints 1 and 2 on the next lines tell surveyedButton
        // and bodyLayout apart.
        holder.contactButton.setOnClickListener(new OrderItemClickListener(order, this));
        holder.surveyedButton.setOnClickListener(new OrderActionClickListener(order, this, 1));
        // Only the complete button's listener also receives the adapter position.
        holder.completeButton.setOnClickListener(new OrderLinkClickListener(order, this, position));
        holder.bodyLayout.setOnClickListener(new OrderActionClickListener(order, this, 2));
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so adding or removing orders needs a
        // matching notify call from the list's owner.
        return this.orders.size();
    }
}
