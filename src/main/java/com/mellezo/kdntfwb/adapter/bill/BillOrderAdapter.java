/*
 * Shows bill orders as list rows with an order number, contact name and phone, submit time and
 * check time. onCreateViewHolder inflates item_bill_order and caches five views. onBindViewHolder
 * fills them from the BillOrderBean at the position and sets no click handling. The list must be
 * non-null, since both the count and binding read it without a check.
 */
package com.mellezo.kdntfwb.adapter.bill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.bill.BillOrderBean;
import com.mellezo.kdntfwb.weight.DesHorizontalLableView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class BillOrderAdapter extends RecyclerView.Adapter<BillOrderAdapter.ViewHolder> {
    public final List<BillOrderBean> orders;

    public BillOrderAdapter(List<BillOrderBean> orders) {
        this.orders = orders;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bill_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BillOrderBean orderBean = orders.get(position);
        // The number is prefixed with "订单号：" (order number). If the number is null, StringBuilder
        // appends the text "null".
        holder.orderNoView.setText(new StringBuilder("订单号：").append(orderBean.getKdOrderNo()).toString());
        holder.nameView.setContent(orderBean.getContactName());
        holder.phoneView.setContent(orderBean.getContactMobile());
        // For both times the null test runs before the comparison with 0, so a null Long is never
        // unboxed; null or 0 leaves the field empty. Other values are epoch milliseconds in the
        // device time zone, e.g. 3600000 in UTC+8 shows "1970-01-01 09:00:00".
        holder.submitTimeView.setContent(orderBean.getCompleteCreateTime() == null || orderBean.getCompleteCreateTime() == 0 ? "" : (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(orderBean.getCompleteCreateTime())));
        holder.checkTimeView.setContent(orderBean.getFactoryPassTime() == null || orderBean.getFactoryPassTime() == 0 ? "" : (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(orderBean.getFactoryPassTime())));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView orderNoView;
        public final DesHorizontalLableView nameView;
        public final DesHorizontalLableView phoneView;
        public final DesHorizontalLableView submitTimeView;
        public final DesHorizontalLableView checkTimeView;

        /**
         * Each view is found once here, so binding never searches the layout again. Each cast
         * throws ClassCastException if the id belongs to a different view type in item_bill_order.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvOrderNO);
            this.orderNoView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvName);
            this.nameView = (DesHorizontalLableView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvPhone);
            this.phoneView = (DesHorizontalLableView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvSubmitTime);
            this.submitTimeView = (DesHorizontalLableView) findViewById4;
            View findViewById5 = view.findViewById(R.id.tvCheckTime);
            this.checkTimeView = (DesHorizontalLableView) findViewById5;
        }
    }
}
