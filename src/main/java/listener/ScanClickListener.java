package listener;

import android.hardware.Camera;
import android.view.View;

import com.mellezo.kdntfwb.ui.other.ScanActivity;

/** The scan screen's back (0: closes it) and light button (1: switches the camera's torch). */
public final class ScanClickListener implements View.OnClickListener {
    public final ScanActivity activity;
    public final int kind;

    public ScanClickListener(ScanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        if (kind != 1) {
            activity.finish();
            return;
        }
        Camera camera = activity.scanManager == null || activity.scanManager.cameraManager == null
                ? null : activity.scanManager.cameraManager.camera;
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        boolean turnOn = !Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(turnOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        v.setSelected(turnOn);
    }
}
