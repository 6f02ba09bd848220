package app.task;

import app.check.NullChecks;

public class DefaultHolder {
    /**
     * A public, non-final static field, so any caller can replace the shared instance.
     */
    public static NullChecks instance = new NullChecks();
}
