/*
 * Shows claims as list rows with a new-entry number, name, power, price and an entry time, using
 * item_cdz_claiment. It has the same structure as the defective product claim list and differs
 * only in bean type, layout and the getter that supplies the time. onCreateViewHolder caches five
 * label views, and onBindViewHolder fills them from the CdzClaimentBean at the position.
 */
package com.mellezo.kdntfwb.adapter.bill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.bill.CdzClaimentBean;
import com.mellezo.kdntfwb.weight.DesHorizontalLableView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class CdzClaimentAdapter extends RecyclerView.Adapter<CdzClaimentAdapter.ViewHolder> {
    public final List<CdzClaimentBean> claims;

    public CdzClaimentAdapter(List<CdzClaimentBean> cList) {
        this.claims = cList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cdz_claiment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list must be non-null, and List.get throws IndexOutOfBoundsException for any
        // position outside 0 to size minus 1.
        CdzClaimentBean bean = claims.get(position);
        holder.orderNoView.setContent(bean.getElecInNewNo());
        holder.brandView.setContent(bean.getElecName());
        holder.powerView.setContent(bean.getElecPower());
        // The price is turned into text with String.valueOf, so a null object reference would show
        // as "null".
        holder.amountView.setContent(String.valueOf(bean.getPrice()));
        // The entry time from getRuKuTime shows blank for null or 0, with the null test first to
        // avoid unboxing null. Other values are epoch milliseconds, e.g. 60000 in UTC+8 shows
        // "1970-01-01 08:01:00".
        holder.rkTimeView.setContent(bean.getRuKuTime() == null || bean.getRuKuTime() == 0 ? "" : (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(bean.getRuKuTime())));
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
