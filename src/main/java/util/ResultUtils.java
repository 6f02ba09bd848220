package util;

import java.util.Locale;

/** Formats a count of seconds as a clock: mm:ss, or H:mm:ss from one hour up. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static String formatSeconds(int seconds) {
        int total = Math.max(seconds, 0);
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        int secs = total % 60;
        return hours > 0
                ? String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }
}
