package camera;

import android.hardware.Camera;
import android.os.Handler;

/** Hands one preview frame (luminance first, as NV21) to the handler that asked for it, then forgets the handler. */
@SuppressWarnings("deprecation")
public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public Handler previewHandler;
    public int previewMessage;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        deliver(data, size.width, size.height);
    }

    /** Sends the frame as message previewMessage (arg1 width, arg2 height); nothing when no one asked. */
    public void deliver(byte[] data, int width, int height) {
        Handler handler = previewHandler;
        if (handler != null) {
            handler.obtainMessage(previewMessage, width, height, data).sendToTarget();
            previewHandler = null;
        }
    }
}
