// Stand-in for the phone's front camera on the JVM host: a Robolectric shadow of android.hardware.Camera (listed in
// src/test/resources/robolectric.properties). When the setting kdntfwb.face.camera names an image file, a started
// preview hands its preview callback that picture every 200 ms (real time) on the main thread, as an NV21 frame of the
// preview size turned a quarter, as an upright phone's front camera sensor sees it; else it is Robolectric's camera.
package stub.android;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowFrontCamera extends ShadowCamera {
    public static final String SETTING = "kdntfwb.face.camera";
    private static Timer frames;
    private int previews;

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        String file = System.getProperty(SETTING);
        if (file != null) {
            Camera.Size size = getParameters().getPreviewSize();
            byte[] frame = frame(file, size.width, size.height);
            if (frame != null) {
                show(frame, ++previews);
            }
        }
    }

    /** Hands the frame to the main thread every 200 ms while this preview runs (stopPreview or release ends it). */
    private void show(byte[] frame, int preview) {
        Handler main = new Handler(Looper.getMainLooper());
        if (frames == null) {
            frames = new Timer("front camera", true);
        }
        frames.schedule(new TimerTask() {
            @Override
            public void run() {
                main.post(() -> {
                    if (preview == previews && isPreviewing() && !isReleased()) {
                        invokePreviewCallback(frame);
                    } else {
                        cancel();
                    }
                });
            }
        }, 200, 200);
    }

    @Resetter
    public static void reset() {
        if (frames != null) {
            frames.cancel();
            frames = null;
        }
    }

    /** The picture scaled to h x w (portrait) and turned so that rotating the w x h frame by -90 degrees shows it upright. */
    static byte[] frame(String file, int w, int h) {
        BufferedImage picture;
        try {
            picture = ImageIO.read(new File(file));
        } catch (IOException e) {
            return null;
        }
        if (picture == null) {
            return null;
        }
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = picture.getRGB(y * picture.getWidth() / h, (w - 1 - x) * picture.getHeight() / w);
                int r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
                nv21[y * w + x] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
                if (x % 2 == 0 && y % 2 == 0) {
                    int vu = w * h + y / 2 * w + x;
                    nv21[vu] = (byte) Math.max(0, Math.min(255, 128 + (500 * r - 419 * g - 81 * b) / 1000));
                    nv21[vu + 1] = (byte) Math.max(0, Math.min(255, 128 + (-169 * r - 331 * g + 500 * b) / 1000));
                }
            }
        }
        return nv21;
    }
}
