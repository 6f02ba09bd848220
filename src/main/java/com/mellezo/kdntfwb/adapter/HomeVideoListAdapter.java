package com.mellezo.kdntfwb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.VideoBean;
import com.mellezo.kdntfwb.ui.other.VideoPlayActivity;

import java.util.List;

/** HomeVideoListFragment's rows: a video of the type with its cover, title and date label; a tap plays it. */
public final class HomeVideoListAdapter extends RecyclerView.Adapter<HomeVideoListAdapter.ViewHolder> {
    public final Context context;
    public final List<VideoBean> videos;

    public HomeVideoListAdapter(Context context, List<VideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoBean video = videos.get(position);
        holder.titleView.setText(video.getTitle());
        holder.dateView.setText(video.getDateLable());
        Glide.with(context).load(video.getImgUrl()).into(holder.coverView);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("key_video_url", video.getVideoUrl());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView coverView;
        public final TextView titleView;
        public final TextView dateView;

        public ViewHolder(@NonNull View view) {
            super(view);
            coverView = view.findViewById(R.id.ivCover);
            titleView = view.findViewById(R.id.tvTitle);
            dateView = view.findViewById(R.id.tvDate);
        }
    }
}
