package app.gnss;

import android.util.Log;

/**
 * Logging for the GNSS classes: failures are logged, never thrown.
 */
public final class GnssLog {
    private GnssLog() {
    }

    public static void logException(Throwable throwable, String tag, String where) {
        Log.w(tag, where, throwable);
    }
}
