/*
 * Lists ZxPayHistoryBean entries in item_zx_pay_history rows: an order number with its label, a
 * trade date, a contact name, a total amount and a division amount. ViewHolder looks up the five
 * text views when a row is created. onBindViewHolder copies one bean's values into them per
 * position and attaches no listeners. Unlike the other adapters here that show dates, this one
 * shows the date text exactly as the bean gives it, with no formatting and no empty-time check.
 */
package com.mellezo.kdntfwb.adapter.bill;

import app.listener.DrmHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.bill.ZxPayHistoryBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ZxPayHistoryAdapter extends RecyclerView.Adapter<ZxPayHistoryAdapter.ViewHolder> {
    public final List<ZxPayHistoryBean> histories;

    /**
     * The list must not be null and is used directly as the data behind getItemCount and
     * onBindViewHolder.
     */
    public ZxPayHistoryAdapter(List<ZxPayHistoryBean> pList) {
        super();
        Intrinsics.checkNotNullParameter(pList, "pList");
        this.histories = pList;
    }

    @Override
    public int getItemCount() {
        return this.histories.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ZxPayHistoryBean data = this.histories.get(position);
        // The order number is appended to the 订单编号： label, so an entry with order number A1 shows
        // 订单编号：A1.
        holder.orderNoView.setText(DrmHelper.newBuilderString("订单编号：").append(data.getKdOrderNo()).toString());
        // The date is set as given, with no formatting or null handling here, so the bean alone
        // decides what text appears.
        holder.dateView.setText(data.getAcceptTradeDate());

        holder.nameView.setText(data.getContactName());
        // Both amounts get 元 appended by string concatenation. totalAmount goes to the view from
        // tvAddFee and acceptDivisionAmount to the view from tvAmount, so these two views must not
        // be swapped.
        holder.addFeeView.setText(data.getTotalAmount() + "元");
        holder.amountView.setText(data.getAcceptDivisionAmount() + "元");
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DrmHelper.inflateView(parent, "parent", R.layout.item_zx_pay_history, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }

    public final void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        Intrinsics.checkNotNullParameter(onSureClickListener, "listener");
    }


    public interface OnSureClickListener {
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView nameView;
        public final TextView orderNoView;
        public final TextView addFeeView;
        public final TextView amountView;

        /**
         * The five lookups are null-checked and cast once per holder; a missing id or a
         * non-TextView in the layout fails here rather than on bind.
         */
        public ViewHolder(View view) {
            super(view);
            View orderNo = view.findViewById(R.id.tvOrderNO);
            Intrinsics.checkNotNullExpressionValue(orderNo, "view.findViewById(R.id.tvOrderNO)");
            this.orderNoView = (TextView) orderNo;
            View date = view.findViewById(R.id.tvDate);
            Intrinsics.checkNotNullExpressionValue(date, "view.findViewById(R.id.tvDate)");
            this.dateView = (TextView) date;
            View name = view.findViewById(R.id.tvName);
            Intrinsics.checkNotNullExpressionValue(name, "view.findViewById(R.id.tvName)");
            this.nameView = (TextView) name;
            View amount = view.findViewById(R.id.tvAmount);
            Intrinsics.checkNotNullExpressionValue(amount, "view.findViewById(R.id.tvAmount)");
            this.amountView = (TextView) amount;
            View addFee = view.findViewById(R.id.tvAddFee);
            Intrinsics.checkNotNullExpressionValue(addFee, "view.findViewById(R.id.tvAddFee)");
            this.addFeeView = (TextView) addFee;
        }
    }
}
