/*
 * Shows turnover details, one item_turnover_detail row per TurnoverDetailBean. Each row shows the
 * pay time as month, day and time, the name, and the settled price sum followed by the 元 unit.
 * ViewHolder finds the three text views when a row is created, and onBindViewHolder reads one bean
 * per position and writes its values; rows get no click handling.
 */
package com.mellezo.kdntfwb.adapter.bill;

import app.listener.DrmHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.bill.TurnoverDetailBean;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class TurnoverDetailAdapter extends RecyclerView.Adapter<TurnoverDetailAdapter.ViewHolder> {
    public final List<TurnoverDetailBean> details;

    /**
     * The list must not be null. It is held as given, so later changes to it show only after the
     * RecyclerView is notified.
     */
    public TurnoverDetailAdapter(List<TurnoverDetailBean> pList) {
        super();
        Intrinsics.checkNotNullParameter(pList, "pList");
        this.details = pList;
    }

    @Override
    public int getItemCount() {
        return this.details.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TurnoverDetailBean data = this.details.get(position);
        TextView tvOrderNO = holder.orderNoView;
        Long payTime = data.getPayTime();


        // The pay time is written into the view found by tvOrderNO. A null or zero time gives
        // empty text. Otherwise the format has no year: for example, 3600000 prints 01月01日 01:00
        // when the default zone is UTC.
        tvOrderNO.setText(payTime != null && payTime.longValue() != 0L ? new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINESE).format(payTime) : "");
        holder.titleView.setText(data.getDzName());
        // String concatenation puts the unit right after the value as Java renders it, for example
        // 120.5 becomes 120.5元.
        holder.amountView.setText(data.getWorkerJiesuanPriceSum() + "元");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DrmHelper.inflateView(parent, "parent", R.layout.item_turnover_detail, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }

    public final void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        Intrinsics.checkNotNullParameter(onSureClickListener, "listener");
    }


    public interface OnSureClickListener {
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView amountView;
        public final TextView orderNoView;

        /**
         * Each view is null-checked and cast once here; a missing id in item_turnover_detail fails
         * when the holder is created.
         */
        public ViewHolder(View view) {
            super(view);
            View orderNo = view.findViewById(R.id.tvOrderNO);
            Intrinsics.checkNotNullExpressionValue(orderNo, "view.findViewById(R.id.tvOrderNO)");
            this.orderNoView = (TextView) orderNo;
            View title = view.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.tvTitle)");
            this.titleView = (TextView) title;
            View amount = view.findViewById(R.id.tvAmount);
            Intrinsics.checkNotNullExpressionValue(amount, "view.findViewById(R.id.tvAmount)");
            this.amountView = (TextView) amount;
        }
    }
}
