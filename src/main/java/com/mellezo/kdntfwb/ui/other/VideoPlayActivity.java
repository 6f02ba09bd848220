/*
 * Plays one video named in the launching intent's extras. A local path plays through a VideoView
 * with a MediaController, and a network URL plays through ExoPlayer in a PlayerView. onCreate
 * reads the URL, the exam flags, the fullscreen flag and the start position, locks the time bar in
 * exam mode, and picks the player by whether the URL contains "http". isLocalVideo then steers
 * onStart, onStop and onDestroy to the matching player, and the screen stays on while the activity
 * is resumed. A main-thread PlaybackHandler, once sent message 0, posts the ExoPlayer position in
 * whole seconds on EventBus every five seconds.
 */
package com.mellezo.kdntfwb.ui.other;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.e_2;
import com.google.android.exoplayer2.ui.f_2;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.event.ExamVideoFullPlayEvent;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;


import kotlin.text.StringsKt;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import listener.BlockingClickListener;
import listener.PlayerEventListener;

/**
 * @function：视频播放
 */
public final class VideoPlayActivity extends AppCompatActivity {

    /**
     * Views found so far, keyed by id. Misses are not stored, so a missing id is searched again
     * and yields null.
     */
    public Map<Integer, View> viewCache;

    public VideoPlayActivity() {
        viewCache = new LinkedHashMap();
        tag = "VideoPlayActivity";
        videoUrl = "";
        // The handler reaches the activity only through a weak reference, so queued delayed
        // messages do not keep a finished activity reachable.
        handler = new PlaybackHandler(new WeakReference<>(this));
    }

    public View findCachedView(int id) {
        Object result;
        Map viewCache = this.viewCache;
        Object cached = viewCache.get(id);
        if (cached == null) {
            View found = this.findViewById(id);
            if (found != null) {
                viewCache.put(id, found);
                result = found;
            } else {
                result = null;
            }
        } else {
            result = cached;
        }

        return (View) result;
    }


    public final String tag;

    /**
     * Read from the extras; in onCreate it only takes effect on the ExoPlayer path.
     */
    public boolean isFullScreen;
    /**
     * True when the URL lacks "http", and it picks which player the lifecycle methods act on. When
     * it is true, player stays null.
     */
    public boolean isLocalVideo;
    public boolean isExamPlay;
    public boolean isExamFinished;
    public String videoUrl;

    /**
     * Read from "key_video_during" and used as the ExoPlayer start position in milliseconds when
     * it is above zero.
     */
    public long duration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "key_video_url" gives an empty string, so the isEmpty check below skips it.
            videoUrl = bundle.getString("key_video_url", "");


            // These boolean and long reads give false and 0 when their keys are absent.
            isFullScreen = bundle.getBoolean("key_video_full");
            //在线考试视频播放
            isExamPlay = bundle.getBoolean("key_exam_video_play");
            //在线考试视频已结束
            isExamFinished = bundle.getBoolean("key_exam_video_finish");

            duration = bundle.getLong("key_video_during");


            // In exam mode the time bar never takes clicks or drags. Until the exam video is
            // marked finished, the scrubber is also hidden and the progress view gets the blocking
            // click listener.
            if (isExamPlay) {

                ((DefaultTimeBar) findCachedView(R.id.exo_progress)).setClickable(false);
                ((DefaultTimeBar) findCachedView(R.id.exo_progress)).setEnabled(false);

                // 禁止拖动
                if (!isExamFinished) {
                    ((DefaultTimeBar) findCachedView(R.id.exo_progress)).hideScrubber(true);
                    findCachedView(R.id.progressView).setOnClickListener(BlockingClickListener.INSTANCE);
                }
            }
            ((ImageButton) findCachedView(R.id.exo_fullscreen_button)).setOnClickListener(new f_2(this, 18));
        }

        ((ImageView) findCachedView(R.id.ivBack)).setOnClickListener(new e_2(this, 18));

        if (!TextUtils.isEmpty(videoUrl)) {
            if (!StringsKt.contains(videoUrl, "http", false)) {
                isLocalVideo = true;
                ((VideoView) findCachedView(R.id.video)).setVisibility(View.VISIBLE);
                ((VideoView) findCachedView(R.id.video)).setVideoPath(videoUrl);
                MediaController mediaController = new MediaController(this);
                mediaController.setAnchorView(((VideoView) findCachedView(R.id.video)));
                ((VideoView) findCachedView(R.id.video)).setMediaController(mediaController);
                ((VideoView) findCachedView(R.id.video)).requestFocus();
                ((VideoView) findCachedView(R.id.video)).start();
            } else {
                if (!TextUtils.isEmpty(videoUrl)) {
                    isLocalVideo = false;
                    // Every "upload//" becomes "upload/", e.g. ".../upload//v/a.mp4" turns into
                    // ".../upload/v/a.mp4".
                    videoUrl = kotlin.text.StringsKt.replace(videoUrl, "upload//", "upload/", false);
                    ((PlayerView) findCachedView(R.id.playerView)).setVisibility(View.VISIBLE);

                    // 创建 ExoPlayer 实例
                    SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this);

                    player = builder.build();

                    // 将 ExoPlayer 实例设置到 PlayerView 中
                    ((PlayerView) findCachedView(R.id.playerView)).setPlayer(player);

                    // 构建媒体项
                    MediaItem mediaItem = MediaItem.fromUri(videoUrl);

                    final SimpleExoPlayer mediaPlayer = player;



                    // Passing true resets the position to the item's default, so only the seek
                    // below sets a resume point.
                    mediaPlayer.setMediaItems(Collections.singletonList(mediaItem), true);

                    final SimpleExoPlayer player_prepare = player;



                    player_prepare.prepare();

                    // For example, a duration of 90000 starts playback at 1:30. Zero or a negative
                    // value starts from the beginning.
                    if (duration > 0) {
                        // 跳转到指定播放位置

                        final com.google.android.exoplayer2.BasePlayer seekPlayer = player;
                        seekPlayer.seekTo(duration);
                    }
                    // Fullscreen hides the status bar, lets the layout extend past the window
                    // limits, and hides the action bar if there is one.
                    if (isFullScreen) {
                        WindowManager.LayoutParams attrs = getWindow().getAttributes();
                        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        getWindow().setAttributes(attrs);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        if (getSupportActionBar() != null) {
                            final ActionBar actionBar = getSupportActionBar();
                            actionBar.hide();
                        }
                        isFullScreen = true;
                    }
                    final SimpleExoPlayer playingPlayer = player;


                    // Playback starts as soon as the prepared player is ready.
                    playingPlayer.setPlayWhenReady(true);

                    final SimpleExoPlayer listenedPlayer = player;


                    listenedPlayer.addListener(new PlayerEventListener(this));


                }


            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();


        // For network video the PlayerView's surface is resumed when it is a GLSurfaceView, which
        // needs onResume to restart its rendering after a pause.
        if (!isLocalVideo) {
            View surfaceView = ((PlayerView) findCachedView(R.id.playerView)).getVideoSurfaceView();
            if (surfaceView instanceof GLSurfaceView) {
                ((GLSurfaceView) surfaceView).onResume();
            }

            ((VideoView) findCachedView(R.id.video)).resume();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A local video is paused and stopped only if it is still playing at this point.
        if (isLocalVideo) {
            if (((VideoView) findCachedView(R.id.video)).isPlaying()) {
                ((VideoView) findCachedView(R.id.video)).pause();
                ((VideoView) findCachedView(R.id.video)).stopPlayback();
            }

        }

        // The ExoPlayer is released only if one was built, because player is null on the local
        // path.
        if (!isLocalVideo) {
            final SimpleExoPlayer currentPlayer = player;
            if (currentPlayer != null) {

                final SimpleExoPlayer releasedPlayer = player;

                releasedPlayer.release();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The keep-screen-on flag is cleared on pause and set again on resume, so it applies only
        // while the activity is in the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Network video pauses the PlayerView. The VideoView is paused in either mode whenever it
        // is playing.
        if (!isLocalVideo) {
            ((PlayerView) findCachedView(R.id.playerView)).onPause();
        }
        if (((VideoView) findCachedView(R.id.video)).isPlaying()) {
            ((VideoView) findCachedView(R.id.video)).pause();

        }
    }

    /**
     * The msg.what value that triggers the position heartbeat in PlaybackHandler.
     */
    public final static int MSG_UPDATE_PROGRESS_g = 0;
    /**
     * Built only on the network path and read by PlaybackHandler.
     */
    public SimpleExoPlayer player;
    public final PlaybackHandler handler;

    /**
     * Uses the main looper, so handleMessage reads the player on the same thread that builds and
     * releases it.
     */
    public static final class PlaybackHandler extends Handler {
        public final WeakReference<VideoPlayActivity> activityRef;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity has been collected, the message is dropped and no new one is
            // scheduled.
            final VideoPlayActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_UPDATE_PROGRESS_g:
                        // While a player exists, the message reschedules itself every 5000 ms
                        // whether or not the video is playing. The event is posted only while it
                        // plays.
                        if (activity.player != null) {

                            final SimpleExoPlayer currentPlayer = activity.player;


                            if (currentPlayer.isPlaying()) {
                                final SimpleExoPlayer positionPlayer = activity.player;
                                BigDecimal bigDecimal = BigDecimal.valueOf(positionPlayer.getCurrentPosition());
                                BigDecimal divisor = BigDecimal.valueOf(1000);
                                // Milliseconds are turned into seconds rounded up: 12000 gives 12
                                // and 12001 gives 13.
                                int curentPosition = (int) bigDecimal.divide(divisor, 0, RoundingMode.UP).doubleValue();
                                //发心跳
                                org.greenrobot.eventbus.EventBus.getDefault().post(new ExamVideoFullPlayEvent(curentPosition, false));
                            }
                            // 重复周期性发消息
                            activity.handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS_g, 5000L);
                        }

                        break;
                }
            }
        }

        public PlaybackHandler(WeakReference<VideoPlayActivity> activityRef) {
            super(Looper.getMainLooper());
            this.activityRef = activityRef;
        }
    }


}
