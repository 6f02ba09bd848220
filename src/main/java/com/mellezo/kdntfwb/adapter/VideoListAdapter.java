package com.mellezo.kdntfwb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.ExamVideoBean;

import util.ResultUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    public final Context context;
    public final List<ExamVideoBean> videos;

    public int selectedPosition;

    public VideoListAdapter(Context context, List<ExamVideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExamVideoBean videoBean = videos.get(position);
        // Null and 0 both show an empty date, and the null test runs first so a null Long is never
        // unboxed. Other values are epoch milliseconds shown as a date only, e.g. 86400000 in
        // UTC+8 gives "1970-01-02".
        holder.dateView.setText(videoBean.getGmtTime() == null || videoBean.getGmtTime() == 0 ? "" : (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(videoBean.getGmtTime())));
        holder.titleView.setText(videoBean.getVideoName());
        holder.desView.setText(videoBean.getIntro());
        // The duration is cast to int before ResultUtils.formatSeconds builds the display text.
        holder.timeView.setText(ResultUtils.formatSeconds((int)videoBean.getDuration()));
        // Glide loads the cover asynchronously into the holder's image view. Because each bind
        // targets that same view again, the request from a recycled holder's earlier row is
        // replaced and cannot land on the new row.
        Glide.with(context).load(videoBean.getImgUrl()).into(holder.coverView);
        // A value of 1 selects the required tag ("必修"); every other value falls through to
        // elective ("选修"). Background and text are set in both branches, so a recycled row never
        // keeps the previous item's styling.
        if (videoBean.getRequired() == 1) {
            holder.tagView.setBackgroundResource(R.drawable.bg_video_tag_required);
            holder.tagView.setText("必修");
        } else {
            holder.tagView.setBackgroundResource(R.drawable.bg_video_tag_elective);
            holder.tagView.setText("选修");
        }
        // The click handler is created from this adapter, the bound bean and the number 4.
        holder.bodyLayout.setOnClickListener(new com.google.android.exoplayer2.ui.i_2(this, videoBean, 4));
        // Only 1 counts as finished, which shows "学习通过" in the success colour; anything else shows
        // "未学习" in the normal text colour. Text, background and colour are all set on both paths
        // so recycled rows are fully reset.
        if (videoBean.isFinished() == 1) {
            holder.statusView.setBackgroundResource(R.drawable.bg_video_status_pass);
            holder.statusView.setText("学习通过");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.color_success));
        } else {
            holder.statusView.setBackgroundResource(R.drawable.bg_video_status_none);
            holder.statusView.setText("未学习");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.text_normal));
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ShapeableImageView coverView;
        public final TextView titleView;
        public final TextView tagView;
        public final TextView desView;
        public final TextView statusView;
        public final TextView dateView;
        public final TextView timeView;
        public final ConstraintLayout bodyLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            View findViewById = view.findViewById(R.id.ivCover);
            this.coverView = (ShapeableImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvTitle);
            this.titleView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvTag);
            this.tagView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvDes);
            this.desView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.tvStatus);
            this.statusView = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.tvDate);
            this.dateView = (TextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.tvTime);
            this.timeView = (TextView) findViewById7;
            View findViewById8 = view.findViewById(R.id.clBody);
            this.bodyLayout = (ConstraintLayout) findViewById8;
        }
    }
}
