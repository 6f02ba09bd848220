/*
 * Shows a possibly null list of RepairContactBean records as item_repair_contact rows, each with a
 * contact result and two timestamps in labelled DesHorizontalLableView fields. A null list is
 * treated as empty rather than failing.
 */
package com.mellezo.kdntfwb.adapter;

import com.mellezo.kdntfwb.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.bean.RepairContactBean;
import com.mellezo.kdntfwb.weight.DesHorizontalLableView;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class RepairContactAdapter extends RecyclerView.Adapter<RepairContactAdapter.MyViewHolder> {
    /**
     * May be null; getItemCount and onBindViewHolder both check for that.
     */
    public final List<RepairContactBean> contacts;

    public RepairContactAdapter(List<RepairContactBean> contacts) {
        this.contacts = contacts;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false so that RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repair_contact, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // bean stays null only when contacts is null; every field below then falls back to null or
        // an empty string.
        RepairContactBean bean=null;
        if(contacts!=null){
            bean = contacts.get(position);

        }
        holder.linkResultView.setContent(bean!=null?bean.getLinkResult():null);

        Long time = bean!=null?bean.getLinkTime():null;
        String text = "";
        // A null or 0 link time gives an empty label; otherwise the millisecond value is formatted
        // to the second.
        if (time != null && 0L != time) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
            text = format.format(time);
            Intrinsics.checkNotNullExpressionValue(text, "SimpleDateFormat(\"yyyy-M…ale.CHINESE).format(time)");
        }
        holder.linkTimeView.setContent(text);

        // The same variables are reused for the pre-install time, which goes in the service-time
        // field with the same empty-on-null-or-zero handling.
        time = bean!=null?bean.getPreInstallTime():null;
        text = "";
        if (time != null && 0L != time.longValue()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
            text = format.format(time);
            Intrinsics.checkNotNullExpressionValue(text, "SimpleDateFormat(\"yyyy-M…ale.CHINESE).format(time)");
        }
        holder.serviceTimeView.setContent(text);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so in normal RecyclerView use onBindViewHolder is never
        // reached for it.
        return contacts == null ? 0 : contacts.size();
    }

    /**
     * Looks up the three label views once per inflated row; a missing id throws from the Kotlin
     * not-null check.
     */
    public final class MyViewHolder extends RecyclerView.ViewHolder {

        public final DesHorizontalLableView linkResultView;
        public final DesHorizontalLableView linkTimeView;
        public final DesHorizontalLableView serviceTimeView;

        public MyViewHolder(View itemView) {
            super(itemView);

            // find views
            View child = itemView.findViewById(R.id.dlLinkResult);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.dlLinkResult)");
            linkResultView = (DesHorizontalLableView) child;
            child = itemView.findViewById(R.id.dlLinkTime);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.dlLinkTime)");
            linkTimeView = (DesHorizontalLableView) child;
            child = itemView.findViewById(R.id.dlFwTime);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.dlFwTime)");
            serviceTimeView = (DesHorizontalLableView) child;
        }
    }
}
