package app.drm;

/** Stands for a DRM session that could not be opened; it holds nothing. */
public final class ErrorDrmSession implements MediaDrmHandle {
    @Override
    public void release() {
    }
}
