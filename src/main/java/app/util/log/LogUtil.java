package app.util.log;

import android.util.Log;

/** The app's log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void error(String message, Throwable error) {
        Log.e("kdntfwb", String.valueOf(message), error);
    }
}
