/*
 * Video picker widget with a placeholder, cover image, progress bar and play controls. Tapping the
 * placeholder asks the host, through OnVideoSelectListener, to pick a video. The host then calls
 * setVideoPath for a local file or setVideoUrl for a remote one; both fill the cover and swap the
 * placeholder for the cover and controls. The play button, detail button, cover and play icon all
 * open VideoPlayActivity through startPlayback, which prefers the local path over the URL. The
 * display flag, from XML or setDisplay, decides whether the play button is shown and whether an
 * empty widget hides itself.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.other.VideoPlayActivity;
import com.xxl.libbase.utils.ThreadUtil;

import java.util.HashMap;

public class VideoSelectView extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleView;
    public Button playButton;
    public LinearLayout placeholderLayout;
    public RelativeLayout progressLayout;
    public ImageView coverView;
    public Button detailButton;
    public ProgressBar progressBar;
    public ImageView playIcon;
    /**
     * Both fields start empty rather than null, so the TextUtils.isEmpty checks treat "never set"
     * and "empty" alike.
     */
    public String videoPath = "";
    public String videoUrl = "";
    public boolean display = true;
    public Context context;
    public OnVideoSelectListener onVideoSelectListener;

    public VideoSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        inflate(getContext(), R.layout.layout_select_video_view, this);
        titleView = (TextView) this.findViewById(R.id.title_tv);
        playButton = (Button) findViewById(R.id.select_video_play_btn);
        placeholderLayout = findViewById(R.id.select_video_placeholder_layout);
        progressLayout = findViewById(R.id.select_video_progress_layout);
        coverView = findViewById(R.id.select_video_cover_iv);
        detailButton = findViewById(R.id.select_video_detail_btn);
        progressBar = findViewById(R.id.select_video_progress_bar);
        playIcon = findViewById(R.id.select_video_play_iv);

        // The listener is read at click time, so it may be set later; with none set, the tap does
        // nothing.
        placeholderLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVideoSelectListener != null) {
                    onVideoSelectListener.onVideoSelected();
                }
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayback(VideoSelectView.this);
            }
        });
        detailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayback(VideoSelectView.this);
            }
        });

        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayback(VideoSelectView.this);
            }
        });
        playIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayback(VideoSelectView.this);
            }
        });

        // In the VideoSelect styleable, index 1 gives the title and index 0 the display flag,
        // which defaults to true.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoSelect);

        String title = typedArray.getString(1);
        display = typedArray.getBoolean(0, true);
        typedArray.recycle();
        titleView.setText(title);

        if (!display) {
            //重新加载
            playButton.setVisibility(View.GONE);
        }

    }

    /**
     * The local path wins over the URL. With both set, the path is sent; with only a URL, the URL
     * is sent; with neither, no activity starts. Either value goes in the key_video_url extra.
     */
    public static void startPlayback(VideoSelectView vv) {
        Intent intent = null;
        if (!TextUtils.isEmpty(vv.videoPath)) {
            intent = new Intent(vv.context, VideoPlayActivity.class);
            intent.putExtra("key_video_url", vv.videoPath);
        } else {
            if (TextUtils.isEmpty(vv.videoUrl)) {
                return;
            }
            intent = new Intent(vv.context, VideoPlayActivity.class);
            intent.putExtra("key_video_url", vv.videoUrl);
        }

        vv.context.startActivity(intent);
    }


    public void setVideoProgress(final int progress) {
        // Posting to the main thread lets this be called from any thread, since the progress bar
        // must be updated on the main thread.
        ThreadUtil.create().schedule(ThreadUtil.ThreadMode.MAIN, new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
                // Only exactly 100 hides the bar; any other value, including one above 100, shows
                // it again.
                if (progress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                }
            }
        });

    }

    public void setVideoUrl(final String url) {
        // The URL changes the views only while no local path is set, because a local path already
        // owns the cover and playback. videoUrl itself is stored at the end in every case.
        if (TextUtils.isEmpty(videoPath)) {
            if (!TextUtils.isEmpty(url)) {
                // Fetching a frame from a remote source can block, so it runs on the computation
                // scheduler. Only setting the bitmap is posted back to the main thread.
                ThreadUtil.create().schedule(ThreadUtil.ThreadMode.COMPUTE, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                            // 根据视频源地址初始化
                            retriever.setDataSource(url, new HashMap());
                            // 获取一帧作为封面
                            Bitmap frame = retriever.getFrameAtTime();
                            ThreadUtil.create().schedule(ThreadUtil.ThreadMode.MAIN, new Runnable() {
                                @Override
                                public void run() {
                                    coverView.setImageBitmap(frame);
                                }
                            });
                            } finally {
                                // release sits in finally so the retriever is freed even when
                                // setDataSource or getFrameAtTime throws. Such failures only print
                                // a message and leave the cover unchanged.
                                retriever.release();
                            }
                        } catch (Exception e) {
                            System.out.println("获取网络视频封面失败");
                        }
                    }
                });

                // The cover and controls appear at once, before the frame arrives, and the play
                // button is shown only when display is on.
                if (display) {
                    //重新加载
                    playButton.setVisibility(View.VISIBLE);
                }
                placeholderLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                coverView.setVisibility(View.VISIBLE);
                playIcon.setVisibility(VISIBLE);

            } else if (!display) {
                setVisibility(GONE);
            }

        }

        videoUrl = url;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDisplay(boolean display) {
        this.display = display;
        // Turning display off hides only the play button. Turning it on shows the detail button,
        // not the play button, and only once a URL has been set.
        if (!display) {
            playButton.setVisibility(GONE);

        } else {
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }
            detailButton.setVisibility(VISIBLE);
        }
    }

    public void setOnVideoSelectListener(OnVideoSelectListener onVideoSelectListener) {
        this.onVideoSelectListener = onVideoSelectListener;
    }


    public interface OnVideoSelectListener {
        void onVideoSelected();
    }

    public void setTvTitle(String title) {
        titleView.setText(title);
    }

    public void setVideoPath(String videoPath) {
        Glide.with(context)
                .load(videoPath)
                .into(coverView);

        MediaController mc = new MediaController(context);
        mc.setAnchorView(coverView);

        this.videoPath = videoPath;

        // Unlike setVideoUrl, this ignores the display flag and always shows the play and detail
        // buttons.
        placeholderLayout.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        detailButton.setVisibility(VISIBLE);
        playIcon.setVisibility(VISIBLE);
    }


}
