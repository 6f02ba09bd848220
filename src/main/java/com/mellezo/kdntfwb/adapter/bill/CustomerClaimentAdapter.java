/*
 * Creates list rows for customer claims from the item_customer_claiment layout. onCreateViewHolder
 * inflates the layout and wraps it in a ViewHolder, and onBindViewHolder looks up the
 * CustomerClaimentBean at the position. getItemCount reports the list size, so the list must be
 * non-null.
 */
package com.mellezo.kdntfwb.adapter.bill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.bill.CustomerClaimentBean;
import com.mellezo.kdntfwb.weight.DesHorizontalLableView;

import java.util.List;

public final class CustomerClaimentAdapter extends RecyclerView.Adapter<CustomerClaimentAdapter.ViewHolder> {
    public final List<CustomerClaimentBean> claims;

    public CustomerClaimentAdapter(List<CustomerClaimentBean> cList) {
        this.claims = cList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer_claiment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // List.get throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        CustomerClaimentBean bean = claims.get(position);
    }

    @Override
    public int getItemCount() {
        return claims.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View view) {
            super(view);
            // All five lookups cast to DesHorizontalLableView, so each id must name that view type
            // in the layout, or construction throws ClassCastException.
            View findViewById = view.findViewById(R.id.tvNO);
            DesHorizontalLableView noView = (DesHorizontalLableView) findViewById;

            View findViewById2 = view.findViewById(R.id.tvName);
            DesHorizontalLableView nameView = (DesHorizontalLableView) findViewById2;

            View findViewById3 = view.findViewById(R.id.tvPhone);
            DesHorizontalLableView phoneView = (DesHorizontalLableView) findViewById3;

            View findViewById4 = view.findViewById(R.id.tvReason);
            DesHorizontalLableView reasonView = (DesHorizontalLableView) findViewById4;

            View findViewById5 = view.findViewById(R.id.tvAmount);
            DesHorizontalLableView amountView = (DesHorizontalLableView) findViewById5;
        }
    }
}
