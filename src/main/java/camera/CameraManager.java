package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * The scanner's camera. The camera is a device: when the setting kdntfwb.scan.camera is given it stands in for it,
 * showing the scanner one frame of that image file, or of that text drawn as a QR code; otherwise frames come
 * from android.hardware.Camera.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    public static final String SETTING = "kdntfwb.scan.camera";
    public final Context context;
    public final PreviewFrameCallback previewCallback = new PreviewFrameCallback();
    public Camera camera;
    public AutoFocusManager autoFocusManager;
    public boolean previewing;
    private boolean open;
    private boolean settingFrameShown;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    /** Opens the back camera onto the surface; without a camera only the setting's frame can be scanned. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        String setting = System.getProperty(SETTING);
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
            if (camera == null && setting == null) {
                throw new IOException("no camera");
            }
        }
        if (camera != null) {
            camera.setPreviewDisplay(holder);
        }
        open = true;
        settingFrameShown = false;
    }

    public synchronized void startPreview() {
        if (!previewing) {
            if (camera != null) {
                camera.startPreview();
                autoFocusManager = new AutoFocusManager(camera);
            }
            previewing = true;
        }
    }

    /** Asks for the next frame to be sent to handler as message; the setting's frame is shown once per opening. */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (!previewing) {
            return;
        }
        previewCallback.previewHandler = handler;
        previewCallback.previewMessage = message;
        String setting = System.getProperty(SETTING);
        if (setting != null) {
            if (!settingFrameShown) {
                settingFrameShown = true;
                showSettingFrame(setting);
            }
        } else if (camera != null) {
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    private void showSettingFrame(String setting) {
        if (new File(setting).isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(setting);
            if (bitmap == null) {
                return;
            }
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            byte[] frame = new byte[w * h];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                frame[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
            }
            previewCallback.deliver(frame, w, h);
            return;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BitMatrix matrix = new QRCodeWriter().encode(setting, BarcodeFormat.QR_CODE, 320, 320, hints);
            int w = matrix.getWidth(), h = matrix.getHeight();
            byte[] frame = new byte[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    frame[y * w + x] = (byte) (matrix.get(x, y) ? 0 : 255);
                }
            }
            previewCallback.deliver(frame, w, h);
        } catch (WriterException e) {
            // Nothing the camera could show: no frame.
        }
    }
}
