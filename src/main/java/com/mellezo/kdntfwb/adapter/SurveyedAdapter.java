/*
 * Shows survey records as list rows, each with a completion time, a result, a yes/no flag, a flag
 * time, remarks and a detail button. RecyclerView calls onCreateViewHolder to inflate
 * item_surveyed and cache its six views in a ViewHolder. It then calls onBindViewHolder to fill
 * those views from the bean at that position. A null list counts as empty, and a null bean leaves
 * every field blank with the flag shown as "否".
 */
package com.mellezo.kdntfwb.adapter;

import app.listener.ClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.KdOrderKanchasBean;
import com.mellezo.kdntfwb.weight.DesHorizontalLableView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class SurveyedAdapter extends RecyclerView.Adapter<SurveyedAdapter.ViewHolder> {
    public final Context context;
    public final List<KdOrderKanchasBean> beans;

    public SurveyedAdapter(Context context, List<KdOrderKanchasBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_surveyed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        KdOrderKanchasBean bean = null;
        if (beans != null) {
            bean = beans.get(position);
        }
        // The null test must come before the comparison with 0, because comparing a null Long with
        // 0 unboxes it and throws NullPointerException. Null and 0 both give an empty string. Any
        // other value is read as epoch milliseconds in the device time zone, e.g. 86400000 in
        // UTC+8 gives "1970-01-02 08:00:00".
        Long completeTime = bean != null ? bean.getCompleteTime() : null;
        holder.completeTimeView.setContent(completeTime == null || completeTime == 0 ? "" : (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(completeTime)));
        holder.resultView.setContent(bean != null ? bean.getKanchaResult() : null);
        Long bzTime = bean != null ? bean.getBzTime() : null;
        // The flag time follows the same rule: null or 0 shows blank, and other values are
        // formatted as a full date and time.
        holder.bzTimeView.setContent(bzTime == null || bzTime == 0 ? "" : (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(bzTime)));
        holder.remarkView.setContent(bean != null ? bean.getRemarks() : null);
        // Only a flag of exactly 1 shows "是" (yes); 0, any other value, or a missing bean shows
        // "否" (no). Both branches set the text, so a recycled holder never keeps the previous
        // row's answer.
        if (bean != null && bean.isBz() == 1) {
            holder.bzView.setContent("是");
        } else {
            holder.bzView.setContent("否");
        }
        // A new listener is built on every bind from this adapter, the current bean (which may be
        // null) and the number 2, so the button always refers to the row now on screen.
        holder.detailButton.setOnClickListener(new ClickListener(this, bean, 2));
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0:beans.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final DesHorizontalLableView completeTimeView;
        public final DesHorizontalLableView resultView;
        public final DesHorizontalLableView bzView;
        public final DesHorizontalLableView bzTimeView;
        public final DesHorizontalLableView remarkView;
        public final Button detailButton;

        public ViewHolder(@NonNull View view) {
            super(view);
            View findViewById = view.findViewById(R.id.dlCompleteTime);
            this.completeTimeView = (DesHorizontalLableView) findViewById;
            View findViewById2 = view.findViewById(R.id.dlResult);
            this.resultView = (DesHorizontalLableView) findViewById2;
            View findViewById3 = view.findViewById(R.id.dlBz);
            this.bzView = (DesHorizontalLableView) findViewById3;
            View findViewById4 = view.findViewById(R.id.dlBzTime);
            this.bzTimeView = (DesHorizontalLableView) findViewById4;
            View findViewById5 = view.findViewById(R.id.dlRemark);
            this.remarkView = (DesHorizontalLableView) findViewById5;
            View findViewById6 = view.findViewById(R.id.btnDetail);
            this.detailButton = (Button) findViewById6;
        }
    }
}
