package app.chain;

import android.app.Application;

/** The application, kept once found, for code that has no context at hand. */
public final class AppContextHolder {
    public static Application application;

    private AppContextHolder() {
    }
}
