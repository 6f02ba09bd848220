/*
 * Shows the videos of one type as cards, each with a required or elective tag, cover, duration,
 * title and study status. Tapping the cover opens one of two playback screens, chosen by
 * displayMode, and only the mode 0 screen receives categoryId. The parent row fixes the mode and
 * category id when it creates this adapter.
 */
package com.mellezo.kdntfwb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.other.VideoPlayActivity;
import com.mellezo.kdntfwb.activity.TestVideoVisitActivity;
import com.mellezo.kdntfwb.bean.ExamVideoBean;

import util.ResultUtils;

import java.util.List;
import java.util.Objects;

public final class ExamHomeVideosChildAdapter extends RecyclerView.Adapter<ExamHomeVideosChildAdapter.ViewHolder> {
    /**
     * 0 makes a tap open TestVideoVisitActivity; any other value opens VideoPlayActivity.
     */
    public final int displayMode;
    /**
     * This is a primitive long, so the caller must pass a non-null id when constructing the
     * adapter.
     */
    public final long categoryId;
    public final List<ExamVideoBean> videos;

    /**
     * Captured in onCreateViewHolder. Binds, Glide loads and the click lambda all rely on it.
     */
    public Context context;

    public ExamHomeVideosChildAdapter(int displayMode, long categoryId, List<ExamVideoBean> videos) {
        super();
        this.displayMode = displayMode;
        this.categoryId = categoryId;
        this.videos = videos;
    }

    public ExamHomeVideosChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_home_video, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ExamHomeVideosChildAdapter.ViewHolder holder, int position) {
        ExamVideoBean dt = videos.get(position);
        // Only 1 means required ("必修"); any other value is shown as elective ("选修").
        if (dt.getRequired() == 1) {
            holder.tagText.setBackgroundResource(R.drawable.bg_video_tag_required);
            holder.tagText.setText("必修");
        } else {
            holder.tagText.setBackgroundResource(R.drawable.bg_video_tag_elective);
            holder.tagText.setText("选修");
        }
        Glide.with(Objects.requireNonNull(context)).load(dt.getImgUrl()).into(holder.coverImage);
        String formattedTime = ResultUtils.formatSeconds((int) dt.getDuration());
        holder.timeText.setText(formattedTime);
        holder.titleText.setText(dt.getVideoName());
        // Only 1 counts as finished. Both branches set background, text and colour, so a recycled
        // card never keeps the previous video's status.
        if (dt.isFinished() == 1) {
            holder.statusText.setBackgroundResource(R.drawable.bg_video_status_pass);
            holder.statusText.setText("学习通过");
            holder.statusText.setTextColor(Objects.requireNonNull(context).getResources().getColor(R.color.color_success));
        } else {
            holder.statusText.setBackgroundResource(R.drawable.bg_video_status_none);
            holder.statusText.setText("未学习");
            holder.statusText.setTextColor(Objects.requireNonNull(context).getResources().getColor(R.color.text_normal));
        }

        // The lambda reads the per-adapter displayMode and categoryId and this card's bean. Both
        // target screens get the video id, the finished flag and the cover URL under the same
        // extra keys.
        holder.coverImage.setOnClickListener(view -> {
            if (displayMode == 0) {
                // Mode 0 is the only path that sends categoryId along with the video.
                Intent intent = new Intent(context, TestVideoVisitActivity.class);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("elecWorkVideoId", dt.getId());
                intent.putExtra("is_finished", dt.isFinished());
                intent.putExtra("imgUrl", dt.getImgUrl());
                context.startActivity(intent);
            } else {
                Intent intent2 = new Intent(context, VideoPlayActivity.class);
                intent2.putExtra("elecWorkVideoId", dt.getId());
                intent2.putExtra("is_finished", dt.isFinished());
                intent2.putExtra("imgUrl", dt.getImgUrl());
                context.startActivity(intent2);
            }
        });
    }

    public int getItemCount() {
        return this.videos.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagText;
        public final TextView timeText;
        public final TextView titleText;
        public final TextView statusText;
        public final ShapeableImageView coverImage;

        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvTag);
            this.tagText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvTime);
            this.timeText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvTitle);
            this.titleText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvStatus);
            this.statusText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.ivCover);
            this.coverImage = (ShapeableImageView)findViewById;
        }
    }
}
