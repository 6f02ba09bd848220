package scan;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.Result;

import camera.CameraManager;
import capture.BeepManager;
import capture.CaptureHandler;
import capture.InactivityTimer;
import decode.PhotoDecoder;

/**
 * Joins a scan screen's preview surface to the camera, the decode thread and the screen's callback.
 * decodeMode: 0x100 one-dimensional barcodes, 0x200 QR codes (768 = both).
 */
public final class ScanManager implements SurfaceHolder.Callback {
    public final Activity activity;
    public final SurfaceView surfaceView;
    public final RelativeLayout containerView;
    public final RelativeLayout cropView;
    public final ImageView scanLine;
    public final int decodeMode;
    public final ScanCallback scanCallback;
    public final TextView lightView;
    public CaptureHandler captureHandler;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;
    public CameraManager cameraManager;
    public PhotoDecoder photoDecoder;
    public boolean hasSurface;

    public ScanManager(Activity activity, SurfaceView surfaceView, RelativeLayout containerView, RelativeLayout cropView,
                       ImageView scanLine, int decodeMode, ScanCallback scanCallback, TextView lightView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.containerView = containerView;
        this.cropView = cropView;
        this.scanLine = scanLine;
        this.decodeMode = decodeMode;
        this.scanCallback = scanCallback;
        this.lightView = lightView;
        // The scan line sweeps the crop window while the camera looks for a code.
        TranslateAnimation sweep = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        sweep.setDuration(4500);
        sweep.setRepeatCount(Animation.INFINITE);
        sweep.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(sweep);
    }

    /** Opens the camera on the surface and starts decoding; a camera that can't open is reported as a scan error. */
    public void initCamera(SurfaceHolder holder) {
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            if (captureHandler == null) {
                captureHandler = new CaptureHandler(this, cameraManager, decodeMode);
            }
        } catch (Exception e) {
            scanCallback.onScanError(e);
        }
    }

    /** A frame was decoded: beep and hand the text to the screen. */
    public void handleDecode(Result result, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeep();
        scanCallback.onScanResult(result.getText(), bundle);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
