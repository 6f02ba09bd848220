package capture;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

/** Closes the scan screen after five minutes without a scan while on battery power. */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    public final Activity activity;
    public boolean registered;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;
    public final BroadcastReceiver powerStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Plugged in: no hurry to close; on battery: start counting again.
            if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) > 0) {
                cancel();
            } else {
                onActivity();
            }
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        this.finish = activity::finish;
        onActivity();
    }

    /** Something happened: the five minutes start again. */
    public synchronized void onActivity() {
        cancel();
        handler.postDelayed(finish, INACTIVITY_DELAY_MS);
    }

    public synchronized void cancel() {
        handler.removeCallbacks(finish);
    }
}
