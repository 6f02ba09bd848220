/*
 * Shows the exam home's videos grouped by type. Each row has a type label, a horizontal list of
 * that type's videos and a view-all link. The display mode and category id set on this adapter are
 * passed into each row's ExamHomeVideosChildAdapter, which uses them to choose the screen a tapped
 * video opens.
 */
package com.mellezo.kdntfwb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.ExamHomeVideoBean;

import app.listener.ClickListener;

import java.util.List;
import java.util.Objects;

public final class ExamHomeVideosAdapter extends RecyclerView.Adapter<ExamHomeVideosAdapter.ViewHolder> {
    public final List<ExamHomeVideoBean> videos;
    /**
     * Passed to each child adapter. With 0, the default, a tapped cover opens
     * TestVideoVisitActivity; any other value opens VideoPlayActivity.
     */
    public int displayMode;
    /**
     * Must be set before the first bind, because Objects.requireNonNull throws
     * NullPointerException while it is null.
     */
    public Long categoryId;

    public Context context;

    public ExamHomeVideosAdapter(List<ExamHomeVideoBean> videos) {
        super();
        this.videos = videos;
    }

    public ExamHomeVideosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_home_videos, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ExamHomeVideosAdapter.ViewHolder holder, int position) {
        ExamHomeVideoBean dt = videos.get(position);
        holder.labelText.setText(dt.getVideoTypeName());
        // Each bind creates a new layout manager and child adapter for the nested list. A recycled
        // row therefore shows only this type's videos.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.videoList.setLayoutManager(linearLayoutManager);
        ExamHomeVideosChildAdapter videosAdapter = new ExamHomeVideosChildAdapter(this.displayMode, Objects.requireNonNull(this.categoryId), dt.getAppTestVideoVos());
        holder.videoList.setAdapter(videosAdapter);

        // 查看全部: ClickListener kind 1 opens the type's videos once the account info is stored.
        holder.viewAllText.setOnClickListener(new ClickListener(this, dt, 1));
    }

    public int getItemCount() {
        return this.videos.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelText;
        public final TextView viewAllText;
        public final RecyclerView videoList;

        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvLable);
            this.labelText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvVideoAll);
            this.viewAllText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.recyclerView2);
            this.videoList = (RecyclerView)findViewById;
        }
    }
}
