package app.drm;

/** DRM could not be set up: reason 1 = unsupported scheme, 2 = instantiation error. */
public final class DrmException extends Exception {
    public final int reason;

    public DrmException(int reason, Exception cause) {
        super(cause);
        this.reason = reason;
    }
}
