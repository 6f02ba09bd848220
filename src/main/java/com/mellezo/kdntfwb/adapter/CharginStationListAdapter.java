/*
 * Lists charging stations with a number, a brand-and-power name, an optional expiry badge and a
 * status badge. Each bind first resets the title and name to the colours the layout gave them,
 * which were read once when the holder was built. The status branch then overrides them, so a
 * recycled row never carries another station's colours. The overdue day count and the status code
 * each pick one of several badge styles and texts.
 */
package com.mellezo.kdntfwb.adapter;

import app.listener.DrmHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.ChargingStationBean;

import java.util.List;

public final class CharginStationListAdapter extends RecyclerView.Adapter<CharginStationListAdapter.ViewHolder> {


    /**
     * This context is used for colour lookups during binding. It is supplied by the caller rather
     * than taken from the parent view.
     */
    public final Context context;
    public final List<ChargingStationBean> stations;
    public CharginStationListAdapter(Context context, @NonNull List<ChargingStationBean> stations) {
        this.context = context;
        this.stations = stations;
    }

    @NonNull
    @Override
    public CharginStationListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = DrmHelper.inflateView(parent, "parent", R.layout.item_charging_station, parent, false);

        return new CharginStationListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CharginStationListAdapter.ViewHolder holder, int position) {

        ChargingStationBean station = stations.get(position);

        holder.title.setText(station.getElecInNewNo());
        // An empty or null brand becomes an empty prefix, so a station without a brand reads as
        // just its power followed by 充电桩 (charging station).
        holder.name.setText((TextUtils.isEmpty(station.getElecBrand())?"":station.getElecBrand())+(station.getElecPower())+"充电桩");

        // A count of -1 marks a station that is already overdue and shows 已超期 (overdue).
        if (station.getOverdueDays()==-1){
            holder.dueDate.setVisibility(View.VISIBLE);
            int color = context.getColor(R.color.status_text_warning);
            holder.dueDate.setTextColor(color);
            holder.dueDate.setBackgroundResource(R.drawable.bg_status_warning);
            holder.dueDate.setText("已超期");
        }else if (station.getOverdueDays()>0){
            holder.dueDate.setVisibility(View.VISIBLE);
            int color = context.getColor(R.color.c_main);
            holder.dueDate.setTextColor(color);
            holder.dueDate.setBackgroundResource(R.drawable.bg_due_date);
            holder.dueDate.setText(DrmHelper.newBuilderString("还剩 ").append(station.getOverdueDays()).append(" 天过期").toString());
        }else {
            // Zero and any negative other than -1 land here, so the badge is hidden instead of
            // keeping an older row's text.
            holder.dueDate.setVisibility(View.GONE);
        }
        // This restores the layout's own colours before the status branches run. Statuses 3 and 2
        // leave these colours untouched, so without the reset a recycled row could keep the muted
        // colours set for status 0 or another code.
        holder.title.setTextColor(holder.defaultTitleColors);
        holder.name.setTextColor(holder.defaultNameColors);
        // Status 3 shows 报废 (scrapped) and status 2 shows 待报废 (awaiting scrapping), each with its
        // own resource colours and background.
        if (station.getElecInNewStatus()==3){
            int color = context.getColor(R.color.status_text_inactive);
            holder.status.setTextColor(color);
            holder.status.setBackgroundResource(R.drawable.bg_status_inactive);
            holder.status.setText("报废");
        }else if (station.getElecInNewStatus()==2){
            int color = context.getColor(R.color.status_text_warning);
            holder.status.setTextColor(color);
            holder.status.setBackgroundResource(R.drawable.bg_status_warning);
            holder.status.setText("待报废");
        }else {
            int color1 = context.getColor(R.color.status_text_normal);
            int color3 = context.getColor(R.color.text_normal);
            int color2 = context.getColor(R.color.text_display);
            holder.status.setTextColor(color1);
            holder.status.setBackgroundResource(R.drawable.bg_status_normal);
            // Of the remaining codes, only 0 reads 未使用 (unused). Every other value, including
            // negatives and values above 3, reads 已使用 (used) and switches the title and name to
            // the display colour.
            if (station.getElecInNewStatus()==0){
                holder.status.setText("未使用");
                holder.status.setTextColor(color1);
                holder.name.setTextColor(color3);
                holder.title.setTextColor(color3);
                holder.status.setBackgroundResource(R.drawable.bg_status_normal);
            }else {
                holder.status.setText("已使用");
                holder.status.setTextColor(color2);
                holder.name.setTextColor(color2);
                holder.title.setTextColor(color2);
                holder.status.setBackgroundResource(R.drawable.bg_status_inactive);

            }
        }

    }




    @Override
    public int getItemCount() {
        return stations.size();
    }


    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView name;
        public final TextView status;
        public final TextView dueDate;
        /**
         * These text colours are captured from the freshly inflated views before any bind changes
         * them, so onBindViewHolder can restore them.
         */
        private final ColorStateList defaultTitleColors;
        private final ColorStateList defaultNameColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tvTitle);
            name = itemView.findViewById(R.id.tvName);
            status = itemView.findViewById(R.id.tvStatus);
            dueDate = itemView.findViewById(R.id.tvDueDate);
            defaultTitleColors = title.getTextColors();
            defaultNameColors = name.getTextColors();
        }
    }
}
