package app.drm;

/** A media DRM session the player can use. */
public interface MediaDrmHandle {
    void release();

    /** Opens a session for a DRM scheme. */
    interface Factory {
        MediaDrmHandle createDrmSession(java.util.UUID uuid);
    }
}
