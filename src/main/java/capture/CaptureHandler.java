package capture;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;
import com.mellezo.kdntfwb.R;

import camera.CameraManager;
import decode.DecodeThread;
import scan.ScanManager;

/** Main-thread side of scanning: keeps asking the camera for frames until the decode thread reads a code. */
public final class CaptureHandler extends Handler {
    /** PREVIEW: a frame is being decoded; SUCCESS: a code was read; DONE: the screen paused. */
    public enum State {
        PREVIEW, SUCCESS, DONE
    }

    public final ScanManager scanManager;
    public final CameraManager cameraManager;
    public final DecodeThread decodeThread;
    public State state;

    public CaptureHandler(ScanManager scanManager, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.scanManager = scanManager;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(scanManager, decodeMode);
        decodeThread.start();
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            scanManager.handleDecode((Result) message.obj, message.getData());
        } else if (message.what == R.id.decode_failed && state != State.DONE) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }
}
