package app.face;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.TextureView;

import com.mellezo.kdntfwb.tool.camera.AutoTexturePreviewView;

/**
 * The shared face-check camera: opens the front camera when the preview surface is ready and hands each frame to callback.
 */
public final class FaceVerifyHost implements TextureView.SurfaceTextureListener {

    private static FaceVerifyHost instance;

    public Camera camera;
    public AutoTexturePreviewView previewView;
    public androidx.core.view.a_2 callback;
    public int previewWidth;
    public int previewHeight;
    public SurfaceTexture surfaceTexture;

    public static synchronized FaceVerifyHost getInstance() {
        if (instance == null) {
            instance = new FaceVerifyHost();
        }
        return instance;
    }

    /** Opens the front camera (else the first one) and starts the preview on surfaceTexture. */
    public void openCamera() {
        if (camera != null || surfaceTexture == null) {
            return;
        }
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    id = i;
                    break;
                }
            }
            camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(previewWidth, previewHeight);
            camera.setParameters(parameters);
            camera.setPreviewTexture(surfaceTexture);
            camera.setPreviewCallback(new FaceVerifyPreviewCallback(this));
            camera.startPreview();
        } catch (Exception e) {
            Log.e("qing", "camera open error");
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
