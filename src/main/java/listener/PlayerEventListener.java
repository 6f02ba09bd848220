package listener;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mellezo.kdntfwb.event.ExamVideoFullPlayEvent;
import com.mellezo.kdntfwb.ui.other.VideoPlayActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * For exam playback: starts the progress heartbeat when the video is ready, and at the end stops
 * it and posts the final position with isFinish set.
 */
public final class PlayerEventListener implements Player.Listener {
    public final VideoPlayActivity activity;

    public PlayerEventListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (!activity.isExamPlay) {
            return;
        }
        if (state == Player.STATE_READY) {
            activity.handler.removeMessages(VideoPlayActivity.MSG_UPDATE_PROGRESS_g);
            activity.handler.sendEmptyMessage(VideoPlayActivity.MSG_UPDATE_PROGRESS_g);
        } else if (state == Player.STATE_ENDED) {
            activity.handler.removeMessages(VideoPlayActivity.MSG_UPDATE_PROGRESS_g);
            SimpleExoPlayer player = activity.player;
            // Seconds rounded up, as the heartbeat reports them.
            int seconds = player == null ? 0 : (int) ((player.getCurrentPosition() + 999) / 1000);
            EventBus.getDefault().post(new ExamVideoFullPlayEvent(seconds, true));
        }
    }
}
