package app.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import java.util.UUID;

/** A DRM session on the platform's MediaDrm. */
public final class FrameworkDrm implements MediaDrmHandle {
    public static final int DEFAULT_FLAGS = 0;
    public final MediaDrm mediaDrm;

    public FrameworkDrm(UUID uuid) throws UnsupportedSchemeException {
        this.mediaDrm = new MediaDrm(uuid);
    }

    @Override
    public void release() {
        mediaDrm.close();
    }
}
