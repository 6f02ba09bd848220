/*
 * Runs one deferred action, and what target and payload hold depends on type. Type 11 posts a
 * sticky charging-station refresh event built from a string and the list activity's search text.
 * Every other type treats target as the face-verify activity and payload as a camera preview
 * frame. That frame is made into a JPEG, decoded, rotated and passed to the platform face
 * detector. If a face passes the confidence and eye-distance limits, the rotated image is saved to
 * external storage and handed to a scheduled main-thread task or returned as the activity result.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;
import android.widget.EditText;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.event.ChargingStationRefreshBean;
import com.mellezo.kdntfwb.ui.other.ChargingStationListActivity;
import com.mellezo.kdntfwb.ui.other.FaceVerifyActivity;
import com.xxl.libbase.utils.ThreadUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runnable that performs one of several actions, chosen by {@code type}, on {@code target} and {@code payload}.
 */
public final class BitmapTask implements Runnable {
    /**
     * The runtime types of payload and target must match the casts in the branch chosen by type,
     * or run throws ClassCastException.
     */
    public final Object payload;
    public final Object target;
    public final int type;

    /**
     * Values are stored unchecked, so a mismatched type or argument fails only when run executes.
     */
    public BitmapTask(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any type other than 11 falls through to the default face-capture branch.
        switch (this.type) {
            case 11: {
                // In this branch the roles are reversed from the default: target is the event
                // string and payload is the list activity.
                String value = (String) this.target;
                ChargingStationListActivity chargingStationListActivity = (ChargingStationListActivity) this.payload;
                Intrinsics.checkNotNullParameter(chargingStationListActivity, "this$0");
                // The event carries the target string, true, and the search box text passed
                // through trim.
                EventBus.getDefault().postSticky(new ChargingStationRefreshBean(value, true, StringsKt.trim(((EditText) chargingStationListActivity.findViewByIdCached(R.id.edtSearch)).getText().toString()).toString()));
                return;
            }
            default: {
                FaceVerifyActivity faceVerifyActivity = (FaceVerifyActivity) this.target;
                byte[] data = (byte[]) this.payload;
                int defaultValue = FaceVerifyActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(faceVerifyActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(data, "data");
                // Frame size is read from the activity when the task runs and is used for both the
                // YuvImage and the full-frame crop rectangle.
                int previewWidth = faceVerifyActivity.previewWidth;
                int previewHeight = faceVerifyActivity.previewHeight;
                // The frame is wrapped with format code 17, and null strides let the platform
                // derive the row strides from the width.
                YuvImage yuvImage = new YuvImage(data, 17, previewWidth, previewHeight, null);
                // The input length is only the starting capacity, and the stream grows if the JPEG
                // needs more room.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length);
                Bitmap faceBitmap = null;
                // If JPEG compression fails, faceBitmap stays null and the frame is dropped
                // without any result.
                if (yuvImage.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 100, byteArrayOutputStream)) {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(byteArray, "os.toByteArray()");
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    Matrix matrix = new Matrix();
                    // Rotating by -90 degrees swaps the dimensions, so a 640x480 frame becomes a
                    // 480x640 bitmap. Filtering is on for the resample.
                    matrix.setRotate(-90.0f);
                    decodeByteArray.getWidth();
                    decodeByteArray.getHeight();
                    faceBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);
                }
                if (faceBitmap != null) {
                    // FaceDetector works on RGB_565 bitmaps, so a mutable RGB_565 copy is
                    // analysed, while the rotated original is the image that gets saved.
                    Bitmap copy = faceBitmap.copy(Bitmap.Config.RGB_565, true);
                    int width = copy.getWidth();
                    int height = copy.getHeight();
                    // The detector is capped at one face and fills the activity's shared faces
                    // array, so only entry 0 is read.
                    int findFaces = new FaceDetector(width, height, 1).findFaces(copy, faceVerifyActivity.faces);
                    if (findFaces > 0) {
                        FaceDetector.Face face = faceVerifyActivity.faces[0];
                        Intrinsics.checkNotNull(face);
                        float confidence = face.confidence();
                        float eyesDistance = face.eyesDistance();
                        // With a confidence of 0.4, or eyes 25 px apart, the count is forced to 0
                        // and nothing is saved.
                        if (confidence < 0.5d || eyesDistance < 30.0f) {
                            findFaces = 0;
                        } else {
                            copy.recycle();
                        }
                    } else {
                        copy.recycle();
                    }
                    if (findFaces > 0) {
                        StringBuilder sb = new StringBuilder();
                        // getExternalFilesDir returns null when external storage is unavailable,
                        // and checkNotNull then throws.
                        File externalFilesDir = faceVerifyActivity.getExternalFilesDir(null);
                        Intrinsics.checkNotNull(externalFilesDir);
                        // The file name is fixed, so each accepted frame overwrites the previous
                        // capture.
                        String path = sb.append(externalFilesDir.getAbsolutePath()).append("/android_face_pic.jpg").toString();
                        File file = new File(path);
                        // Write errors are printed and the frame is dropped without setting tempFile.
                        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                            // A false return from compress becomes an IOException so that the
                            // single catch handles both failure kinds.
                            if (!faceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)) {
                                throw new IOException("Bitmap compression failed");
                            }
                            bufferedOutputStream.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        // tempFile is assigned only after the write has succeeded.
                        faceVerifyActivity.tempFile = file;
                        // verifyType 1 turns off retries and schedules task 7 on the main thread.
                        // Any other value returns the path under "vertifyResult" with result code
                        // -1 and closes the activity.
                        if (faceVerifyActivity.verifyType == 1) {
                            faceVerifyActivity.canRetry = false;
                            ThreadUtil.create().schedule(ThreadUtil.ThreadMode.MAIN, new tasks.WorkerInfoPresenter(faceVerifyActivity, 7));
                        } else {
                            faceVerifyActivity.getIntent().putExtra("vertifyResult", file.getAbsolutePath());
                            faceVerifyActivity.setResult(-1, faceVerifyActivity.getIntent());
                            faceVerifyActivity.finish();
                        }
                    }
                }
                // This is also reached when no face qualifies, leaving the activity open with no
                // result set.
                return;
            }
        }
    }
}
