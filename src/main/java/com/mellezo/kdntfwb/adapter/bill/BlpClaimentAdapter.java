/*
 * Shows defective product claims as list rows with a new-entry number, name, power, price and a
 * time. onCreateViewHolder inflates item_blp_claiment and caches five label views in a ViewHolder.
 * onBindViewHolder fills them from the DefectiveProductClaimentBean at the position.
 */
package com.mellezo.kdntfwb.adapter.bill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.bill.DefectiveProductClaimentBean;
import com.mellezo.kdntfwb.weight.DesHorizontalLableView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class BlpClaimentAdapter extends RecyclerView.Adapter<BlpClaimentAdapter.ViewHolder> {
    public final List<DefectiveProductClaimentBean> claims;

    public BlpClaimentAdapter(List<DefectiveProductClaimentBean> cList) {
        this.claims = cList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blp_claiment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DefectiveProductClaimentBean bean = claims.get(position);
        holder.orderNoView.setContent(bean.getElecInNewNo());
        holder.brandView.setContent(bean.getElecName());
        holder.powerView.setContent(bean.getElecPower());
        // String.valueOf turns the price into text; if the price is a null object reference, the
        // row shows "null" rather than a blank.
        holder.amountView.setContent(String.valueOf(bean.getPrice()));
        // The time comes from getBadTime and goes into the rkTime field. Null or 0 gives an empty
        // string, and the null test comes first so unboxing never hits null. Other values format
        // as epoch milliseconds, e.g. 1000 in UTC+8 shows "1970-01-01 08:00:01".
        holder.rkTimeView.setContent(bean.getBadTime() == null || bean.getBadTime() == 0 ? "" : (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(bean.getBadTime())));
    }

    @Override
    public int getItemCount() {
        return claims.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final DesHorizontalLableView orderNoView;
        public final DesHorizontalLableView brandView;
        public final DesHorizontalLableView powerView;
        public final DesHorizontalLableView rkTimeView;
        public final DesHorizontalLableView amountView;

        /**
         * Each view is found once at creation. The casts throw ClassCastException if the layout
         * uses a different view type under these ids.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvOrderNO);
            this.orderNoView = (DesHorizontalLableView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvBrand);
            this.brandView = (DesHorizontalLableView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvPower);
            this.powerView = (DesHorizontalLableView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvRkTime);
            this.rkTimeView = (DesHorizontalLableView) findViewById4;
            View findViewById5 = view.findViewById(R.id.tvAmount);
            this.amountView = (DesHorizontalLableView) findViewById5;
        }
    }
}
