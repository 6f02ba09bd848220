/*
 * Shows each contact record of an order as labelled rows: a result, three timestamps, a remark and
 * a yes/no flag. A null list behaves as an empty one. Every field also tolerates a null record, so
 * missing data shows as blank or "否".
 */
package com.mellezo.kdntfwb.adapter;

import app.listener.DrmHelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.KdOrderLinkBean;
import com.mellezo.kdntfwb.weight.DesHorizontalLableView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class ContactedAdapter extends RecyclerView.Adapter<ContactedAdapter.ViewHolder> {

    /**
     * The list may be null. getItemCount then reports zero, so binding never runs against a null
     * list.
     */
    public final List<KdOrderLinkBean> links;

    public ContactedAdapter(List<KdOrderLinkBean> links) {
        this.links = links;
    }

    @NonNull
    @Override
    public ContactedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = DrmHelper.inflateView(parent, "parent", R.layout.item_contacted, parent, false);
        return new ContactedAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactedAdapter.ViewHolder holder, int position) {
        // A null element in the list gives a null record, and each field below handles that case.
        KdOrderLinkBean link = links!=null ?links.get(position):null;

        holder.linkResult.setContent(link!=null?link.getLinkResult():null);
        // Each timestamp is treated as milliseconds. Null or 0 shows an empty string. Any other
        // value is printed as year-month-day hours:minutes:seconds in the device's default time
        // zone.
        holder.linkTime.setContent(link!=null && link.getLinkTime()!=null && link.getLinkTime()!=0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(link.getLinkTime()):"");
        holder.kcTime.setContent(link!=null && link.getPreKanchaTime()!=null && link.getPreKanchaTime()!=0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(link.getPreKanchaTime()):"");
        holder.azTime.setContent(link!=null && link.getPreInstallTime()!=null && link.getPreInstallTime()!=0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(link.getPreInstallTime()):"");
        holder.remark.setContent(link!=null?link.getRemark():null);
        // Only a flag of exactly 1 shows 是 (yes). A flag of 0, any other value, or a null record
        // shows 否 (no).
        holder.selfPickup.setContent(link!=null && link.isZiti()==1?"是":"否");
    }


    @Override
    public int getItemCount() {
        return links==null?0:links.size();
    }


    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final DesHorizontalLableView linkResult;
        public final DesHorizontalLableView linkTime;
        public final DesHorizontalLableView kcTime;
        public final DesHorizontalLableView azTime;
        public final DesHorizontalLableView selfPickup;
        public final DesHorizontalLableView remark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linkResult = itemView.findViewById(R.id.dlLinkResult);
            linkTime = itemView.findViewById(R.id.dlLinkTime);
            kcTime = itemView.findViewById(R.id.dlKcTime);
            azTime = itemView.findViewById(R.id.dlAzTime);
            selfPickup = itemView.findViewById(R.id.dlZt);
            remark = itemView.findViewById(R.id.tvRemark);
        }
    }
}
