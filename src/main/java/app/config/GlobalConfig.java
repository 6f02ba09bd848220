package app.config;

import android.app.Application;
import app.task.LoaderImpl;

/** Settings the app fills in at start. */
public final class GlobalConfig {
    private GlobalConfig() {
    }

    public static final class Builder {
        public static LoaderImpl executor;
        public static Application application;
        public static boolean debug;

        private Builder() {
        }
    }
}
