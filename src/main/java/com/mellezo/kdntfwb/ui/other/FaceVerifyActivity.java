/*
 * Runs a camera face check by setting up the shared FaceVerifyHost singleton with this screen's
 * camera view, a 640×480 preview size and a callback, then making the host that view's
 * surface-texture listener. Results arrive through onVerifyResult and onError, and each deletes
 * tempFile and sets canRetry. The first success posts a FaceVerifyResultBean carrying useFor and
 * closes the screen. Back navigation is disabled, so otherwise only an OrderSubmitCloseBean with
 * isClose true closes it, and onDestroy detaches the screen from the singleton and releases its
 * camera.
 */
package com.mellezo.kdntfwb.ui.other;

import android.media.FaceDetector;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.a_2;

import com.bumptech.glide.Glide;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.event.FaceVerifyResultBean;
import com.mellezo.kdntfwb.event.OrderSubmitCloseBean;
import com.mellezo.kdntfwb.tool.camera.AutoTexturePreviewView;

import app.face.FaceVerifyHost;
import app.presenter.BaseNetworkPresenter;
import app.presenter.SignPresenter;
import app.view.SignView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.text.StringsKt;

public final class FaceVerifyActivity extends BaseActivity implements SignView {

    public Map<Integer, View> viewCache;
    public long startTime;
    public final int previewWidth;
    public final int previewHeight;
    public FaceDetector.Face[] faces;
    public int timeoutCount;
    /**
     * Set back to true after every result or error.
     */
    public boolean canRetry;
    public int verifyType;
    public long lastCheckTime;
    /**
     * From the "useFor" extra (default 0), copied into the success event.
     */
    public int useFor;
    public File tempFile;
    public final int timeoutMillis;
    /**
     * Stops a second success from posting another event or calling finish again.
     */
    public boolean finished;

    public static final int DEFAULT_VALUE = 0;

    public FaceVerifyActivity() {
        viewCache = new LinkedHashMap<>();
        previewWidth = 640;
        previewHeight = 480;
        faces = new FaceDetector.Face[1];
        canRetry = true;
        verifyType = 1;
        timeoutMillis = 15000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_verify;
    }

    @Override
    public void initViews() {
        ((TextView) findViewByIdCached(R.id.tvTitle)).setText("人脸校验");
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        // Hidden, and onBackPressed is empty, so the user cannot leave this screen by going back.
        findViewByIdCached(R.id.ivBack).setVisibility(View.INVISIBLE);
        startTime = System.currentTimeMillis();
        lastCheckTime = System.currentTimeMillis();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Intrinsics.checkNotNull(getIntent().getExtras());
            // Without extras the constructor defaults 1 and 0 stay.
            verifyType = extras.getInt("vertifyType", 1);
            useFor = extras.getInt("useFor", 0);
        }
        FaceVerifyHost faceVerifyHost = FaceVerifyHost.getInstance();
        AutoTexturePreviewView autoTexturePreviewView = (AutoTexturePreviewView) findViewByIdCached(R.id.cameraView);
        int i = previewWidth;
        int i2 = previewHeight;
        // Host fields are assigned before the host becomes the texture listener, so they are set
        // by the time any listener callback runs.
        faceVerifyHost.callback = new a_2(this, 23);
        faceVerifyHost.previewView = autoTexturePreviewView;
        faceVerifyHost.previewWidth = i;
        faceVerifyHost.previewHeight = i2;
        faceVerifyHost.surfaceTexture = autoTexturePreviewView.getTextureView().getSurfaceTexture();
        faceVerifyHost.previewView.getTextureView().setSurfaceTextureListener(faceVerifyHost);
        Glide.with(this).load(Integer.valueOf(R.drawable.verify_demo_gif)).into((ImageView) findViewByIdCached(R.id.ivGif));
    }

    @Override
    public void onVerifyResult(boolean success) {
        // The temporary file is deleted whatever the outcome; a missing path or a non-file is left
        // alone.
        if (tempFile != null) {
            String absolutePath = tempFile.getAbsolutePath();
            if (!TextUtils.isEmpty(absolutePath)) {
                File file = new File(absolutePath);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        }
        canRetry = true;
        // Only the first success acts; a failure just re-enables retry.
        if (success && !finished) {
            finished = true;
            EventBus.getDefault().post(new FaceVerifyResultBean(true, useFor));
            finish();
        }
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new SignPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doPageClose(OrderSubmitCloseBean result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.isClose()) {
            finish();
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Exact, case-sensitive match on "timeout"; each one adds 3 to timeoutCount.
        if (!TextUtils.isEmpty(error) && StringsKt.equals("timeout", error, false)) {
            timeoutCount += 3;
        }
        if (tempFile != null) {
            String absolutePath = tempFile.getAbsolutePath();
            if (!TextUtils.isEmpty(absolutePath)) {
                File file = new File(absolutePath);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        }
        canRetry = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FaceVerifyHost verifyHost = FaceVerifyHost.getInstance();
        // Callback and preview view are cleared only when the singleton still points at this
        // screen's camera view.
        if (verifyHost.previewView == findViewByIdCached(R.id.cameraView)) {
            verifyHost.callback = null;
            verifyHost.previewView = null;
        }
        // Preview texture and callback are detached before stopPreview and release, and camera is
        // nulled afterwards; any exception is logged so onDestroy still completes.
        if (verifyHost.camera != null) {
            try {
                verifyHost.camera.setPreviewTexture(null);
                verifyHost.previewView = null;
                verifyHost.camera.setPreviewCallback(null);
                verifyHost.camera.stopPreview();
                verifyHost.camera.release();
                verifyHost.camera = null;
            } catch (Exception e) {
                Log.e("qing", "camera destory error");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public View findViewByIdCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
