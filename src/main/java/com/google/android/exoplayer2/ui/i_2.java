package com.google.android.exoplayer2.ui;

import android.view.View;


/** The app's merged row click handlers that capture two values; their order depends on the case. */
public final class i_2 implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int which;

    public i_2(Object first, Object second, int which) {
        this.first = first;
        this.second = second;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        switch (which) {
            case 4: {
                // VideoListAdapter row: play the exam video; dragging stays blocked until it is finished.
                com.mellezo.kdntfwb.adapter.VideoListAdapter adapter = (com.mellezo.kdntfwb.adapter.VideoListAdapter) first;
                com.mellezo.kdntfwb.bean.ExamVideoBean video = (com.mellezo.kdntfwb.bean.ExamVideoBean) second;
                android.content.Intent intent = new android.content.Intent(adapter.context, com.mellezo.kdntfwb.ui.other.VideoPlayActivity.class);
                intent.putExtra("key_video_url", video.getVideoUrl());
                intent.putExtra("key_exam_video_play", true);
                intent.putExtra("key_exam_video_finish", video.isFinished() == 1);
                intent.putExtra("key_video_during", video.getPosition());
                intent.putExtra("elecWorkVideoId", video.getId());
                adapter.context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
