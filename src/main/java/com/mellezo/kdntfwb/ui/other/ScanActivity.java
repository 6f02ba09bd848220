/*
 * Runs a camera QR scanner that returns the decoded text to the caller, and can instead decode a
 * picture picked from the gallery. A ScanManager built in initViews owns the camera, the capture
 * handler, the beep and the inactivity timer. onResume rebuilds those parts and then either starts
 * the camera or waits for the preview surface. onPause takes them down again in a fixed order.
 * Decoded text arrives through onScanResult, while gallery picks come back in onActivityResult and
 * go to a PhotoDecoder through an image load.
 */
package com.mellezo.kdntfwb.ui.other;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.e_2;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;

import util.DurationFormatter;

import app.presenter.BaseNetworkPresenter;
import app.presenter.SwitchablePresenter;

import app.view.BaseView2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import scan.ImageLoadListener;
import scan.ScanCallback;
import scan.ScanManager;

import camera.AutoFocusManager;
import camera.CameraManager;
import camera.PreviewFrameCallback;

import capture.CaptureHandler;
import capture.InactivityTimer;

import decode.PhotoDecoder;

import listener.ScanClickListener;

/**
 * 扫一扫
 */
public final class ScanActivity extends BaseActivity implements ScanCallback, BaseView2 {
    public static final int DEFAULT_VALUE = 0;
    /**
     * onResume, onPause and onActivityResult use this without a null check, so initViews must have
     * set it before they run.
     */
    public ScanManager scanManager;

    /**
     * Views found so far, keyed by view id.
     */
    public Map<Integer, View> viewCache51;

    public ScanActivity() {
        viewCache51 = new LinkedHashMap();
    }

    /**
     * Returns the cached view when there is one. Otherwise it looks the view up and caches it only
     * if found, so a missing id is searched again on every call and yields null.
     */
    @Override
    public View findViewByIdCached(int viewId) {
        Object result;
        Map viewCache = this.viewCache51;
        Object cached = viewCache.get(viewId);
        if (cached == null) {
            View found = this.findViewById(viewId);
            if (found != null) {
                viewCache.put(viewId, found);
                result = found;
            } else {
                result = null;
            }
        } else {
            result = cached;
        }
        return (View) result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initData() {

    }


    @Override
    public BaseNetworkPresenter createPresenter() {
        return (BaseNetworkPresenter) (new SwitchablePresenter(0));
    }

    @Override
    public void showError(String error) {
        showToast(error);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initViews() {
        // The same listener class serves the return button with 0 and the light view with 1 below;
        // that int is the only difference between the two.
        findViewByIdCached(R.id.authorize_return).setOnClickListener(new ScanClickListener(this, DEFAULT_VALUE));

        // The manager gets the preview surface, container, crop frame, scan line and light views,
        // with this activity as its scan callback. Its capture handler may still be null here, so
        // the restart message is sent only when one exists.
        Handler handler = (this.scanManager = new ScanManager(this, (SurfaceView) findViewByIdCached(R.id.capture_preview), (RelativeLayout) findViewByIdCached(R.id.capture_container), (RelativeLayout) findViewByIdCached(R.id.capture_crop_view), (ImageView) findViewByIdCached(R.id.capture_scan_line), 768, this, (TextView) findViewByIdCached(R.id.iv_light))).captureHandler;
        if (handler != null) {
            handler.sendEmptyMessage(R.id.restart_preview);
        }

        TextView galleryView = (TextView) this.findViewByIdCached(R.id.qrcode_g_gallery);


        galleryView.setOnClickListener(new e_2(this, 17));


        ((TextView) ScanActivity.this.findViewByIdCached(R.id.iv_light)).setOnClickListener(new ScanClickListener(this, 1));

    }

    /**
     * Null or empty text is ignored and the scanner stays open. Otherwise the text goes back under
     * the "qrcode" extra with RESULT_OK and the activity finishes.
     */
    @Override
    public void onScanResult(String result, Bundle bundle) {
        /** 获取扫描结果 */
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            intent.putExtra("qrcode", result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onScanError(Exception e) {


    }

    @Override
    public void onResume() {
        super.onResume();
        ScanManager manager = this.scanManager;

        // 重新创建扫描组件，有预览界面时直接打开相机
        manager.inactivityTimer = new InactivityTimer(manager.activity);
        manager.beepManager = new capture.BeepManager(manager.activity);
        // The camera manager is new on every resume because onPause releases the camera, and the
        // capture handler starts out null again.
        manager.cameraManager = new CameraManager(manager.activity.getApplicationContext());
        manager.captureHandler = null;
        // If the surface already exists the camera is set up at once. Otherwise the manager is
        // registered as the holder's callback and camera setup is left to it.
        if (manager.hasSurface) {
            manager.initCamera(manager.surfaceView.getHolder());
        } else {
            manager.surfaceView.getHolder().addCallback(manager);
        }

        InactivityTimer timer = manager.inactivityTimer;
        // The registered flag, read and written under the timer's lock, keeps the battery receiver
        // from being registered twice across resumes. onActivity is called on every resume,
        // whether or not registration happened.
        synchronized (timer) {
            if (!timer.registered) {
                timer.activity.registerReceiver(timer.powerStatusReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                timer.registered = true;
            }
            timer.onActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ScanManager manager = this.scanManager;

        // 停止预览和解码线程
        CaptureHandler captureHandler = manager.captureHandler;
        if (captureHandler != null) {
            // The handler is marked DONE first. Then autofocus and the preview are stopped, and
            // the preview callback's handler and message are cleared.
            captureHandler.state = CaptureHandler.State.DONE;
            CameraManager handlerCamera = captureHandler.cameraManager;
            synchronized (handlerCamera) {
                AutoFocusManager autoFocusManager = handlerCamera.autoFocusManager;
                if (autoFocusManager != null) {
                    autoFocusManager.stop();
                    handlerCamera.autoFocusManager = null;
                }
                Camera camera = handlerCamera.camera;
                if (camera != null && handlerCamera.previewing) {
                    camera.stopPreview();
                    PreviewFrameCallback previewCallback = handlerCamera.previewCallback;
                    previewCallback.previewHandler = null;
                    previewCallback.previewMessage = 0;
                    handlerCamera.previewing = false;
                }
            }
            // The decode thread is sent a quit message and given up to 500 ms to end. An interrupt
            // cuts the wait short and is not passed on.
            Message.obtain(captureHandler.decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                captureHandler.decodeThread.join(500L);
            } catch (InterruptedException e) {
            }
            // Pending success and failure messages are dropped, so a result decoded before the
            // pause is not handled afterwards.
            captureHandler.removeMessages(R.id.decode_succeeded);
            captureHandler.removeMessages(R.id.decode_failed);
            manager.captureHandler = null;
        }

        InactivityTimer timer = manager.inactivityTimer;
        synchronized (timer) {
            // Unregistering is guarded by the flag because unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered.
            timer.cancel();
            if (timer.registered) {
                timer.activity.unregisterReceiver(timer.powerStatusReceiver);
                timer.registered = false;
            }
        }
        manager.beepManager.close();

        // 释放相机
        CameraManager cameraManager = manager.cameraManager;
        // The camera is released and nulled under the manager's lock; onResume builds a new camera
        // manager rather than reusing this one.
        synchronized (cameraManager) {
            Camera camera = cameraManager.camera;
            if (camera != null) {
                camera.release();
                cameraManager.camera = null;
            }
        }
        // Removes the callback that onResume added when no surface existed yet.
        if (!manager.hasSurface) {
            manager.surfaceView.getHolder().removeCallback(manager);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            String imgPath;
            // -1 is Activity.RESULT_OK. Only request code 100 with a non-null result is handled.
            if (resultCode == -1 && requestCode == 100) {
                imgPath = "";
                Iterator<LocalMedia> iterator = PictureSelector.obtainSelectorList(data).iterator();
                // Each selected item is resolved, but every pass overwrites imgPath, so only the
                // last item's path is decoded. With no items the path stays empty and nothing
                // happens.
                while (iterator.hasNext()) {
                    String path;
                    LocalMedia item = iterator.next();
                    Uri uri = Uri.parse(item.getPath());


                    path = resolvePathFromUri(uri, data);
                    imgPath = path;
                }

                if (!TextUtils.isEmpty(imgPath)) {
                    ScanManager manager = this.scanManager;

                    // 识别所选图片中的二维码
                    try {
                        if (TextUtils.isEmpty(imgPath)) {
                            manager.scanCallback.onScanError(new Exception("photo url is null!"));
                        } else {
                            // A fresh PhotoDecoder is set on the manager before the image load
                            // starts, and the load listener is given the same manager. Any
                            // exception thrown here is dropped.
                            manager.photoDecoder = new PhotoDecoder(manager);
                            DurationFormatter.loadImage(App.instance.getApplicationContext(), imgPath, new ImageLoadListener(manager));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }


    }


}
