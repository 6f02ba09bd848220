/*
 * Binds a list of MyBillBean records into rows of the item_my_bill layout for a RecyclerView, one
 * row per list entry in list order. onCreateViewHolder inflates a row, and ViewHolder looks up its
 * eleven child views once. onBindViewHolder then fills the texts for a position and attaches click
 * listeners to six areas of the row, five of them built from this adapter and the row's bean. The
 * list is held by reference, so changes to it show only after the RecyclerView is told to rebind.
 * A listener passed to setOnSureClickListener is kept in a public field next to the list and
 * context.
 */
package com.mellezo.kdntfwb.adapter.bill;

import app.listener.DrmHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bill.BillActionClickListener;
import bill.BillOrderClickListener;

import com.google.android.exoplayer2.ui.f_2;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.bill.MyBillBean;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class MyBillAdapter extends RecyclerView.Adapter<MyBillAdapter.ViewHolder> {
    /**
     * Null until setOnSureClickListener is called.
     */
    public OnSureClickListener onSureClickListener;
    public final Context context;
    public final List<MyBillBean> bills;

    /**
     * bills must not be null, or the Kotlin check throws a NullPointerException; context is stored
     * without a check.
     */
    public MyBillAdapter(Context context, List<MyBillBean> bills) {
        super();
        Intrinsics.checkNotNullParameter(bills, "bills");
        this.context = context;
        this.bills = bills;
    }

    @Override
    public int getItemCount() {
        return this.bills.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MyBillBean data = this.bills.get(position);
        TextView dateTextView = holder.dateView;
        // The date text is appended to this label prefix below, so a row with no time still shows
        // the label on its own.
        StringBuilder sb = DrmHelper.newBuilderString("创建日期：");
        Long gmtTime = data.getGmtTime();
        // An unset or zero time shows no date
        String dateText = "";
        if (gmtTime != null) {
            if (gmtTime.longValue() != 0L) {
                // SimpleDateFormat treats the Long as milliseconds since the epoch in the device's
                // default time zone; for example, 86400000 gives 1970-01-02 when that zone is UTC.
                dateText = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(gmtTime);
                Intrinsics.checkNotNullExpressionValue(dateText, "SimpleDateFormat(\"yyyy-M…ale.CHINESE).format(time)");
            }
        }
        dateTextView.setText(sb.append(dateText).toString());
        // Every row gets the same status text, background and text color; nothing in the bean
        // changes them, so a recycled row never keeps another style.
        holder.statusView.setText("已打款");
        holder.statusView.setBackgroundResource(R.drawable.bg_bill_paid);
        holder.statusView.setTextColor(Color.parseColor("#389D53"));
        // The same two listener classes are reused with different trailing numbers: 0 and 1 for
        // BillOrderClickListener, and 0, 1 and 2 for BillActionClickListener. Each number must
        // stay paired with the area it is set on.
        holder.sureLayout.setOnClickListener(new BillOrderClickListener(this, data, 0));
        holder.titleView.setText(data.getDzName());
        // setText with a bare int would be read as a resource id, so numeric values are turned
        // into a String first.
        holder.orderNumView.setText(String.valueOf(data.getOrderNum()));
        holder.totalAmountView.setText(String.valueOf(data.getWorkerJiesuanPriceSum()));
        holder.bodyLayout.setOnClickListener(new BillActionClickListener(this, data, 0));
        holder.orderLayout.setOnClickListener(new BillOrderClickListener(this, data, 1));
        holder.payBasisView.setOnClickListener(new BillActionClickListener(this, data, 1));
        // Unlike the other listeners, this one gets only the adapter and not the row's bean.
        holder.voucherChoiceView.setOnClickListener(new f_2(this, 6));
        holder.feeLayout.setOnClickListener(new BillActionClickListener(this, data, 2));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DrmHelper.inflateView(parent, "parent", R.layout.item_my_bill, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }

    /**
     * Rejects null with a NullPointerException, so this setter cannot clear the field.
     */
    public final void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        Intrinsics.checkNotNullParameter(onSureClickListener, "listener");
        this.onSureClickListener = onSureClickListener;
    }


    public interface OnSureClickListener {
        void onSureClick(long id);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout bodyLayout;
        public final LinearLayout feeLayout;
        public final TextView dateView;
        public final LinearLayout orderLayout;
        public final TextView orderNumView;
        public final TextView payBasisView;
        public final LinearLayout sureLayout;
        public final TextView statusView;
        public final TextView titleView;
        public final TextView totalAmountView;
        public final TextView voucherChoiceView;


        /**
         * Each lookup is null-checked and then cast. A missing id, or a view of another class in
         * item_my_bill, fails here once per created holder rather than on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            View date = view.findViewById(R.id.tvDate);
            Intrinsics.checkNotNullExpressionValue(date, "view.findViewById(R.id.tvDate)");
            this.dateView = (TextView) date;
            View status = view.findViewById(R.id.tvStatus);
            Intrinsics.checkNotNullExpressionValue(status, "view.findViewById(R.id.tvStatus)");
            this.statusView = (TextView) status;
            View title = view.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.tvTitle)");
            this.titleView = (TextView) title;
            View orderNum = view.findViewById(R.id.tvOrderNum);
            Intrinsics.checkNotNullExpressionValue(orderNum, "view.findViewById(R.id.tvOrderNum)");
            this.orderNumView = (TextView) orderNum;
            View totalAmount = view.findViewById(R.id.tvTotalAmount);
            Intrinsics.checkNotNullExpressionValue(totalAmount, "view.findViewById(R.id.tvTotalAmount)");
            this.totalAmountView = (TextView) totalAmount;
            View sure = view.findViewById(R.id.llSure);
            Intrinsics.checkNotNullExpressionValue(sure, "view.findViewById(R.id.llSure)");
            this.sureLayout = (LinearLayout) sure;
            View body = view.findViewById(R.id.llBody);
            Intrinsics.checkNotNullExpressionValue(body, "view.findViewById(R.id.llBody)");
            this.bodyLayout = (LinearLayout) body;
            View order = view.findViewById(R.id.llOrder);
            Intrinsics.checkNotNullExpressionValue(order, "view.findViewById(R.id.llOrder)");
            this.orderLayout = (LinearLayout) order;
            View fee = view.findViewById(R.id.llFp);
            Intrinsics.checkNotNullExpressionValue(fee, "view.findViewById(R.id.llFp)");
            this.feeLayout = (LinearLayout) fee;
            View payBasis = view.findViewById(R.id.fkyj);
            Intrinsics.checkNotNullExpressionValue(payBasis, "view.findViewById(R.id.fkyj)");
            this.payBasisView = (TextView) payBasis;
            View voucherChoice = view.findViewById(R.id.xzpz);
            Intrinsics.checkNotNullExpressionValue(voucherChoice, "view.findViewById(R.id.xzpz)");
            this.voucherChoiceView = (TextView) voucherChoice;
        }
    }


}
