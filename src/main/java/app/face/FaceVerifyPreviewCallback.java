/*
 * Drives a face-verification screen from camera preview frames. Each frame is ignored once the
 * screen is finishing. If the verification window has run out, the frame instead opens the failure
 * screen with the same useFor value and closes this one. Otherwise, after two seconds from start
 * and while retries are allowed, the raw frame bytes go to a BitmapTask on the compute thread
 * pool.
 */
package app.face;

import android.content.Intent;
import android.hardware.Camera;

import bitmap.BitmapTask;

import com.mellezo.kdntfwb.ui.other.FaceVerifyActivity;
import com.mellezo.kdntfwb.ui.other.FaceVerifyFailActivity;
import com.xxl.libbase.utils.ThreadUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * 人脸识别相机预览回调
 */
public class FaceVerifyPreviewCallback implements Camera.PreviewCallback {

    public final FaceVerifyHost host;

    public FaceVerifyPreviewCallback(FaceVerifyHost host) {
        this.host = host;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        androidx.core.view.a_2 handler = host.callback;
        // Frames are dropped while the host has no callback set.
        if (handler != null) {
            FaceVerifyActivity stateV = (FaceVerifyActivity) handler.b;
            int defaultValue = FaceVerifyActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(stateV, "this$0");
            if (stateV.isFinishing()) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            // 检查是否超时
            if (currentTime - stateV.lastCheckTime >= stateV.timeoutMillis) {
                Intent intent = new Intent(stateV, FaceVerifyFailActivity.class);
                intent.putExtra("useFor", stateV.useFor);
                stateV.startActivity(intent);
                stateV.finish();
                return;
            }
            // 检查时间间隔
            if (currentTime - stateV.startTime > 2000 && currentTime - 0 > 200) {
                if (stateV.canRetry) {
                    ThreadUtil.create().schedule(ThreadUtil.ThreadMode.COMPUTE, new BitmapTask(stateV, data, 12));
                }
            }
        }
    }
}
