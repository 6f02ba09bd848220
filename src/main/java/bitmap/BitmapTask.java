package bitmap;

import a0.m_2;

import a1.q_2;
import a1.z_2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;
import android.widget.EditText;

import bitmap.g_2;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.event.ChargingStationRefreshBean;
import com.mellezo.kdntfwb.ui.other.ChargingStationListActivity;
import com.mellezo.kdntfwb.ui.other.FaceVerifyActivity;
import com.xxl.libbase.utils.ThreadUtil;

import e0.u_2;

import h5.i_2;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import o1.b0_2;
import o1.r_2;

import y.a0_2;
import y.f1_2;
import y.t0_2;
import y.x0_2;
import y.y_2;

/**
 * Runnable that performs one of several actions, chosen by {@code type}, on {@code target} and {@code payload}.
 */
public final class BitmapTask implements Runnable {
    public final Object payload;
    public final Object target;
    public final int type;

    public BitmapTask(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Types 4 and 7 have no case, so they and any type above 11 fall through to the default
        // face-capture branch.
        switch (this.type) {
            case 0: {
                g_2 recycler = (g_2) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                i_2.i(recycler, "this$0");
                i_2.i(bitmap, "$bitmap");
                recycler.b.put(bitmap);
                return;
            }
            case 1: {
                y_2 host = (y_2) this.target;
                a0_2.d_2 update = (a0_2.d_2) this.payload;
                int changed = 1;
                // Stays at Long.MIN_VALUE + 1 unless a position is computed below.
                long position = -9223372036854775807L;
                // Each update subtracts its c from host.w; the rest runs only on the update that
                // brings the count to exactly zero.
                int pending = host.w -= update.c;
                // Flags from earlier updates stay on the host until that final update.
                if (update.d) {
                    host.x = update.e;
                    host.y_3 = true;
                }
                if (update.f) {
                    host.z = update.g;
                }
                if (pending == 0) {
                    f1_2 snapshot = update.b.a;
                    if (!host.D.a.q() && snapshot.q()) {
                        host.E = -1;
                        host.F = 0L;
                    }
                    if (!snapshot.q()) {
                        // Entries of snapshot.j are paired with host.l by index.
                        List list = Arrays.asList(((x0_2) snapshot).j);
                        r_2.i(list.size() == host.l.size());
                        for (int index = 0; index < list.size(); index++) {
                            host.l.get(index).b = (f1_2) list.get(index);
                        }
                    }
                    if (host.y_3) {
                        // changed becomes 0 when update.b matches host.D's b and its d equals
                        // host.D.s; a position is computed only when changed stays 1.
                        if (update.b.b.equals(host.D.b) && update.b.d == host.D.s) {
                            changed = 0;
                        }
                        if (changed != 0) {
                            // i0 is used only when snapshot.q() and update.b.b.a() are both false;
                            // otherwise update.b.d is taken as is.
                            if (!snapshot.q() && !update.b.b.a()) {
                                t0_2 info = update.b;
                                position = host.i0(snapshot, info.b, info.d);
                            } else {
                                position = update.b.d;
                            }
                        }
                    } else {
                        position = -9223372036854775807L;
                        changed = 0;
                    }
                    // y_3 is cleared before o0 so the next batch starts without it.
                    host.y_3 = false;
                    host.o0(update.b, 1, host.z, false, changed != 0, host.x, position, -1);
                }
                return;
            }
            case 2: {
                m_2.a_2 dispatcher = (m_2.a_2) this.target;
                Exception exc = (Exception) this.payload;
                m_2 receiver = dispatcher.b;
                int value = b0_2.a;
                receiver.a0(exc);
                return;
            }
            case 3: {
                p0.g_2 callback = (p0.g_2) this.target;
                Runnable runnable = (Runnable) this.payload;
                // Under the lock on callback.a, the runnable runs only on the call that takes k to
                // exactly 0; calls past zero pass c an IllegalStateException, and nothing happens
                // once l is true.
                synchronized (callback.a) {
                    if (!callback.l) {
                        long remaining = callback.k - 1;
                        callback.k = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                callback.c(new IllegalStateException());
                            } else {
                                // a() runs before the runnable, so it runs even when the runnable
                                // throws.
                                callback.a();
                                try {
                                    runnable.run();
                                } catch (IllegalStateException e) {
                                    // Any other exception is wrapped in an IllegalStateException
                                    // before going to c.
                                    callback.c(e);
                                } catch (Exception e2) {
                                    callback.c(new IllegalStateException(e2));
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                z_2 loader = (z_2) this.target;
                u_2 seekInfo = (u_2) this.payload;
                // With loader.w null the seek info is kept; otherwise D becomes a u_2.b_2 built
                // from Long.MIN_VALUE + 1 and 0.
                if (loader.w == null) {
                    loader.D = seekInfo;
                } else {
                    loader.D = new u_2.b_2(-9223372036854775807L, 0L);
                }
                loader.E = seekInfo.i();
                boolean live;
                // live needs both K == -1 and i() returning Long.MIN_VALUE + 1; G is then 7,
                // otherwise 1.
                if (loader.K == -1 && seekInfo.i() == -9223372036854775807L) {
                    live = true;
                } else {
                    live = false;
                }
                loader.F = live;
                loader.G = live ? 7 : 1;
                ((a1.a0_2) loader.g).v(loader.E, seekInfo.c(), loader.F);
                if (!loader.A) {
                    loader.x();
                }
                return;
            }
            case 6: {
                a3.b_2.w(this.target);
                q_2.a_2 entry = b1.b_2.j;
                throw null;
            }
            case 8: {
                p1.q_2.a_2 dispatcher = (p1.q_2.a_2) this.target;
                String str = (String) this.payload;
                p1.q_2 receiver = dispatcher.b;
                int value = b0_2.a;
                receiver.C(str);
                return;
            }
            case 9: {
                p1.q_2.a_2 dispatcher = (p1.q_2.a_2) this.target;
                Exception exc = (Exception) this.payload;
                p1.q_2 receiver = dispatcher.b;
                int value = b0_2.a;
                receiver.b0(exc);
                return;
            }
            case 10: {
                p1.q_2.a_2 dispatcher = (p1.q_2.a_2) this.target;
                b0.d_2 counters = (b0.d_2) this.payload;
                p1.q_2 receiver = dispatcher.b;
                int value = b0_2.a;
                receiver.Y(counters);
                return;
            }
            case 11: {
                String value = (String) this.target;
                ChargingStationListActivity chargingStationListActivity = (ChargingStationListActivity) this.payload;
                i_2.i(chargingStationListActivity, "this$0");
                // The event carries the target string, true, and the search box text passed
                // through p5.h_2.Z.
                w5.c_2.b().i(new ChargingStationRefreshBean(value, true, p5.h_2.Z(((EditText) chargingStationListActivity._$_findCachedViewById(R.id.edtSearch)).getText().toString()).toString()));
                return;
            }
            default: {
                FaceVerifyActivity faceVerifyActivity = (FaceVerifyActivity) this.target;
                byte[] data = (byte[]) this.payload;
                int defaultValue = FaceVerifyActivity.DEFAULT_VALUE;
                i_2.i(faceVerifyActivity, "this$0");
                i_2.h(data, "data");
                int previewWidth = faceVerifyActivity.previewWidth;
                int previewHeight = faceVerifyActivity.previewHeight;
                // 17 is ImageFormat.NV21; previewWidth and previewHeight must describe the frame
                // held in data.
                YuvImage yuvImage = new YuvImage(data, 17, previewWidth, previewHeight, null);
                // Starts at the raw frame size: a 640x480 NV21 frame is 460800 bytes.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length);
                Bitmap faceBitmap = null;
                // If JPEG compression fails, faceBitmap stays null and the frame is dropped.
                if (yuvImage.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 100, byteArrayOutputStream)) {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    i_2.h(byteArray, "os.toByteArray()");
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    Matrix matrix = new Matrix();
                    // Rotating by -90 degrees turns a 640x480 frame into a 480x640 bitmap.
                    matrix.setRotate(-90.0f);
                    decodeByteArray.getWidth();
                    decodeByteArray.getHeight();
                    faceBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);
                }
                if (faceBitmap != null) {
                    // FaceDetector works on RGB_565 bitmaps, so detection runs on a copy and the
                    // rotated bitmap is kept for saving.
                    Bitmap copy = faceBitmap.copy(Bitmap.Config.RGB_565, true);
                    int width = copy.getWidth();
                    int height = copy.getHeight();
                    // At most one face is looked for; faces[0] is read only when one is found.
                    int findFaces = new FaceDetector(width, height, 1).findFaces(copy, faceVerifyActivity.faces);
                    if (findFaces > 0) {
                        FaceDetector.Face face = faceVerifyActivity.faces[0];
                        i_2.e(face);
                        float confidence = face.confidence();
                        float eyesDistance = face.eyesDistance();
                        // A face under 0.5 confidence or with eyes under 30 px apart counts as no
                        // face.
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
                        File externalFilesDir = faceVerifyActivity.getExternalFilesDir(null);
                        i_2.e(externalFilesDir);
                        // Every accepted frame overwrites the same file in the app's external
                        // files directory.
                        String path = sb.append(externalFilesDir.getAbsolutePath()).append("/android_face_pic.jpg").toString();
                        File file = new File(path);
                        // Write errors are only printed; tempFile is set to the file either way.
                        try {
                            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                            faceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                            bufferedOutputStream.flush();
                            bufferedOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        faceVerifyActivity.tempFile = file;
                        // Type 1 clears canRetry and schedules follow-up work on the main thread;
                        // any other type returns the file path under "vertifyResult" with
                        // RESULT_OK (-1) and closes.
                        if (faceVerifyActivity.verifyType == 1) {
                            faceVerifyActivity.canRetry = false;
                            ThreadUtil.create().schedule(ThreadUtil.ThreadMode2.MAIN, new tasks.WorkerInfoPresenter(faceVerifyActivity, 7));
                        } else {
                            faceVerifyActivity.getIntent().putExtra("vertifyResult", file.getAbsolutePath());
                            faceVerifyActivity.setResult(-1, faceVerifyActivity.getIntent());
                            faceVerifyActivity.finish();
                        }
                    }
                }
                return;
            }
        }
    }
}
