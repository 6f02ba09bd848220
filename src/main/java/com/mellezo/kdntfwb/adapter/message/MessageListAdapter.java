/*
 * Binds a list of MessageBean entries to rows inflated from item_msg. Each row shows the title,
 * the content, a type icon, an unread marker, a formatted time and an optional date header. Taps
 * on the row body are passed to itemClickListener with the message id. The constructor stores the
 * caller's list itself, and getItemCount and onBindViewHolder read it directly, so changes to that
 * list appear only after the caller notifies the adapter.
 */
package com.mellezo.kdntfwb.adapter.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.message.MessageBean;

import callback.ItemClickListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class MessageListAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until the first onCreateViewHolder call, which sets it from the parent.
     */
    public Context context;
    public final List<MessageBean> messages;

    /**
     * Optional; while it is null, taps on a row do nothing.
     */
    public ItemClickListener itemClickListener;

    public MessageListAdapter(List<MessageBean> msgs){
        this.messages = msgs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The position must be within the list's bounds, so the list must not shrink without
        // notifying the adapter.
        MessageBean bean = messages.get(position);
        viewHolder.titleView.setText(bean.getTitle());

        Long createTime = bean.getTakeEffectTime();
        // Type 1 and type 2 each get their own icon; any other value, including 0, gets the
        // app-message icon. Every branch sets an icon because holders are recycled and would
        // otherwise keep the previous row's icon.
        if(bean.getType() == 1){
            viewHolder.msgTypeIcon.setImageResource(R.drawable.bg_order_cycle);
        }else if(bean.getType() == 2){
            viewHolder.msgTypeIcon.setImageResource(R.drawable.ic_announcement);
        }else{
            viewHolder.msgTypeIcon.setImageResource(R.drawable.ic_app_message);
        }

        // Only isRead == 1 hides the tip; any other value shows it. Both branches set visibility
        // for the same recycling reason.
        if(bean.isRead() == 1){
            viewHolder.tipView.setVisibility(View.GONE);
        }else{
            viewHolder.tipView.setVisibility(View.VISIBLE);
        }
        viewHolder.contentView.setText(bean.getContent());

        String timeFormat;
        // Both null and 0 give an empty date. SimpleDateFormat.format treats the Long as epoch
        // milliseconds and prints it as year-month-day hour:minute in the default time zone.
        if (createTime != null && createTime != 0L) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
            timeFormat = sdf.format(createTime);
        }else{
            timeFormat = "";
        }
        viewHolder.dateView.setText(timeFormat);
        // The header appears only for a non-empty label; otherwise GONE removes it from the
        // layout.
        if(!TextUtils.isEmpty(bean.getDateLable())){
            viewHolder.topDateView.setText(bean.getDateLable());
            viewHolder.topDateView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.topDateView.setVisibility(View.GONE);
        }

        // Each bind sets a new listener that holds this bean, so a reused holder reports the
        // current item's id. The listener field is read at click time, so it can be set after
        // binding.
        viewHolder.bodyLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Looks up the row's child views once when the row is inflated, so binding does not search the
     * view tree again.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView msgTypeIcon;
        public final TextView titleView;
        public final TextView tipView;
        public final TextView contentView;
        public final TextView dateView;
        public final TextView topDateView;
        public final LinearLayout bodyLayout;
        public ViewHolder(View view) {
            super(view);

            msgTypeIcon = view.findViewById(R.id.ivMsgType);
            titleView = view.findViewById(R.id.tvTitle);
            tipView = view.findViewById(R.id.tvTip);
            contentView = view.findViewById(R.id.tvContent);
            dateView = view.findViewById(R.id.tvDate);
            topDateView = view.findViewById(R.id.tvTopDate);
            bodyLayout = view.findViewById(R.id.llMsgBody);
        }
    }
}
