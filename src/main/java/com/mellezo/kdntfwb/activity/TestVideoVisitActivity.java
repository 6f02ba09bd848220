package com.mellezo.kdntfwb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.presenter.ExamVideoDetailCallback;
import app.presenter.VideoPresenter;
import app.presenter.VideoStatusCallback;
import app.view.VideoDetailView;

import com.bumptech.glide.Glide;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.ExamVideoBean;
import com.mellezo.kdntfwb.bean.ExamVideoDetailBean;
import com.mellezo.kdntfwb.event.ExamHomeVideoStudyDoneEvent;
import com.mellezo.kdntfwb.event.ExamVideoFullPlayEvent;
import com.mellezo.kdntfwb.event.ExamVideoStudyDoneEvent;
import com.mellezo.kdntfwb.ui.other.VideoPlayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/** 培训视频: an exam video's cover and intro; plays it (no dragging until studied), logs the place reached and reports it studied at the end. */
public final class TestVideoVisitActivity extends BaseActivity<VideoDetailView, VideoPresenter> implements VideoDetailView {
    public long videoId;
    /** From the "is_finished" extra, then the server; a finished video may be dragged. */
    public boolean finished;
    public ExamVideoBean video;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_video_visit;
    }

    @Override
    public VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    @Override
    public void initViews() {
        setLightStatusBar();
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        ((TextView) findViewByIdCached(R.id.tvTitle)).setText("培训视频");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoId = extras.getLong("elecWorkVideoId");
            finished = extras.getInt("is_finished") == 1;
            Glide.with(this).load(extras.getString("imgUrl")).into((ImageView) findViewByIdCached(R.id.ivCover));
        }
        findViewByIdCached(R.id.ivCover).setOnClickListener(v -> play());
    }

    @Override
    public void initData() {
        request(false, 0, false);
    }

    /** detail: the video itself; else the log of the place reached (seconds) and whether it ended. */
    public void request(boolean log, int position, boolean end) {
        VideoPresenter p = presenter;
        VideoDetailView view = p.getView();
        if (p.api != null && view != null && p.checkNetwork(view, false)) {
            StrApiRepository1 repository = (StrApiRepository1) p.api;
            Map<String, Object> map = new HashMap<>();
            map.put("videoId", videoId);
            if (log) {
                map.put("position", position);
                map.put("isFinished", end ? 1 : 0);
                VideoStatusCallback status = new VideoStatusCallback(p, view);
                repository.request(repository.api.postVideoLog(p.toRequestBody(map)), new StringCallbackSubscriber(!end ? status : new ApiService.ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        status.onSuccess(data);
                        studied();
                    }

                    @Override
                    public void onError(String error) {
                        status.onError(error);
                    }
                }));
            } else {
                repository.request(repository.api.fetchVideoDetail(p.toRequestBody(map)), new StringCallbackSubscriber(new ExamVideoDetailCallback(p, view)));
            }
        }
    }

    @Override
    public void showExamVideoDetail(ExamVideoDetailBean bean) {
        video = bean.getCurrentVideo();
        finished = video.isFinished() == 1;
        ((TextView) findViewByIdCached(R.id.tvName)).setText(video.getVideoName());
        ((TextView) findViewByIdCached(R.id.tvIntro)).setText(video.getIntro());
    }

    /** Plays from the place reached last time (VideoPlayActivity seeks in ms). */
    public void play() {
        if (video == null) {
            return;
        }
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("key_video_url", video.getVideoUrl());
        intent.putExtra("key_exam_video_play", true);
        intent.putExtra("key_exam_video_finish", finished);
        intent.putExtra("key_video_during", video.getPosition() * 1000);
        startActivity(intent);
    }

    /** The player's heartbeat and its end: log the place; once the end is logged the video counts as studied. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlay(ExamVideoFullPlayEvent event) {
        request(true, event.getPosition(), event.isFinish());
    }

    /** The end was logged: the lists showing this video (and the exam home's openTest) update. */
    public void studied() {
        finished = true;
        EventBus.getDefault().post(new ExamVideoStudyDoneEvent(true, videoId));
        EventBus.getDefault().post(new ExamHomeVideoStudyDoneEvent(true, videoId));
    }
}
