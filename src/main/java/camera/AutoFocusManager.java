package camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/** Keeps an auto-focus camera refocusing every two seconds until stopped. */
@SuppressWarnings("deprecation")
public final class AutoFocusManager implements Camera.AutoFocusCallback {
    private final Camera camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable focus = this::focus;
    private boolean stopped;

    public AutoFocusManager(Camera camera) {
        this.camera = camera;
        String mode = camera.getParameters().getFocusMode();
        stopped = !Camera.Parameters.FOCUS_MODE_AUTO.equals(mode) && !Camera.Parameters.FOCUS_MODE_MACRO.equals(mode);
        focus();
    }

    private synchronized void focus() {
        if (!stopped) {
            camera.autoFocus(this);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        handler.postDelayed(focus, 2000L);
    }

    public synchronized void stop() {
        stopped = true;
        handler.removeCallbacks(focus);
        camera.cancelAutoFocus();
    }
}
