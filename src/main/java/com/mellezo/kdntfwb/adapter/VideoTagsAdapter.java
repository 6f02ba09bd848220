/*
 * Shows video category tags in a list and highlights the selected ones. onCreateViewHolder keeps
 * the parent's context in a field and inflates item_video_tags. onBindViewHolder colours each tag
 * by its isSelect state, sets its name, and attaches a click handler built from the adapter, the
 * bean and the number 3. A listener registered through setOnTagClickListener is stored in the
 * listener field.
 */
package com.mellezo.kdntfwb.adapter;

import app.listener.ClickListener;
import app.listener.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.ExamVideoTagsBean;

import java.util.List;

public final class VideoTagsAdapter extends RecyclerView.Adapter<VideoTagsAdapter.ViewHolder> {
    public Context context;
    public OnTagClickListener listener;
    public final List<ExamVideoTagsBean> tags;

    public interface OnTagClickListener {
        void onTagClick(String str, int i);
    }

    public VideoTagsAdapter(List<ExamVideoTagsBean> tags) {
        this.tags = tags;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // context is assigned only here, so it stays null until the first holder is created.
        // Binding depends on it, which works because RecyclerView always creates a holder before
        // binding it.
        context = parent.getContext();
        View inflate = LayoutInflater.from(context)
                .inflate(R.layout.item_video_tags, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExamVideoTagsBean bean = tags.get(position);
        // Text colour and background are set on both branches, so a recycled tag never keeps the
        // previous item's selected look.
        if (bean.isSelect()) {
            Utils.setTextColorFromRes(context, R.color.c_main, holder.tagView);
            holder.tagView.setBackgroundResource(R.drawable.bg_video_tag_select);
        } else {
            Utils.setTextColorFromRes(context, R.color.text_normal, holder.tagView);
            holder.tagView.setBackgroundResource(R.drawable.bg_video_tag_normal);
        }
        holder.tagView.setText(bean.getVideoTypeName());
        holder.tagView.setOnClickListener(new ClickListener(this, bean, 3));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public final void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagView;

        public ViewHolder(@NonNull View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvTag);
            this.tagView = (TextView) findViewById;
        }
    }
}
