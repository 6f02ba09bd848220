/*
 * Screen where the user writes a problem description, attaches up to three pictures and submits
 * them as feedback. A picked image arrives in onActivityResult, is compressed, wrapped as a
 * multipart part and uploaded through imgPresenter. onUploadSuccess then writes the returned URL
 * into the slot recorded in uploadingViewId, and that slot is chosen from the selectingImg flags.
 * On submit, the non-empty slot URLs are joined with commas and sent with the description and
 * billId through the QrCodePresenter held in presenter.
 */
package com.mellezo.kdntfwb.ui.bill;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.order.util.ImageCompressor;
import app.order.util.OrderUtils;
import app.order.util.UiHelper;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.FileUploadBean;
import com.mellezo.kdntfwb.weight.SmallPicSelectView;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import app.api.StrApiRepository1;

import app.presenter.BaseNetworkPresenter;
import app.presenter.ImagePresenter;

import app.bill.presenter.QrCodeCallback;
import app.bill.presenter.QrCodePresenter;

import app.view.BaseView2;
import app.view.OpinionSubmitView;

import app.bill.view.QrCodeView;

import app.bill.callbacks.OpinionSubmitListener;
import app.bill.callbacks.OpinionSubmitPicListener;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public final class OpinionSubmitActivity extends BaseActivity implements QrCodeView, OpinionSubmitView {

    // ==================== 常量 ====================
    public static final int DEFAULT_CODE = 0;

    // ==================== 成员变量 ====================
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /** 提交时作为 serviceDuizhangId 的 id */
    public long billId;

    /** 图片选择状态标记 */
    public boolean selectingImg1;
    /**
     * These flags mark the slot the next picked image belongs to. If none is set when a pick
     * returns, uploadingViewId becomes 0 and the upload still runs.
     */
    public boolean selectingImg2;
    public boolean selectingImg3;

    /** The image slot whose upload was started last; 0 when no upload has been started. */
    private int uploadingViewId;

    /** 图片上传Presenter */
    public ImagePresenter imgPresenter;

    /**
     * onClick casts presenter to QrCodePresenter, so this must keep returning that type.
     */
    @Override
    public BaseNetworkPresenter createPresenter() {
        return new QrCodePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion_submit;
    }

    /**
     * computeIfAbsent stores nothing when the lookup returns null, so an id missing from the
     * layout is searched again on every call. Callers cast and use the result directly, so each id
     * they pass must exist in activity_opinion_submit.
     */
    @Override
    public View findViewByIdCached(int id) {
        return viewCache.computeIfAbsent(id, key -> {
            View view = findViewById(key);
            return view != null ? view : null;
        });
    }

    @Override
    public void initData() {
        imgPresenter = new ImagePresenter();
        // Attached here and detached in onDestroy. Upload results come back through
        // onUploadSuccess.
        imgPresenter.attach(this);

        // 提取传递过来的 id
        Bundle extras = getIntent().getExtras();
        // Without extras, billId stays 0 and is still sent as serviceDuizhangId.
        if (extras != null) {
            billId = extras.getLong("id");
        }
    }

    @Override
    public void initViews() {
        setLightStatusBarStyle();

        // 顶部标题栏
        TopTitleBar topBar = (TopTitleBar) findViewByIdCached(R.id.topBar);
        topBar.setOnTopBarClickListener(new OpinionSubmitListener(this,0));

        // 提交按钮
        Button btnSubmit = (Button) findViewByIdCached(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // 图片选择交互
        SmallPicSelectView img1 = (SmallPicSelectView) findViewByIdCached(R.id.img1);
        // The top bar, the three pick actions and the three delete actions share the two listener
        // classes, each given its own second constructor argument.
        img1.setOnCameraImagesSelectListener(new OpinionSubmitPicListener(this,0));

        SmallPicSelectView img2 = (SmallPicSelectView) findViewByIdCached(R.id.img2);
        img2.setOnCameraImagesSelectListener(new OpinionSubmitListener(this,1));

        SmallPicSelectView img3 = (SmallPicSelectView) findViewByIdCached(R.id.img3);
        img3.setOnCameraImagesSelectListener(new OpinionSubmitPicListener(this,1));

        // 图片删除监听
        img1.setOnImageDelListener(new OpinionSubmitListener(this,2));
        img2.setOnImageDelListener(new OpinionSubmitPicListener(this,2));
        img3.setOnImageDelListener(new OpinionSubmitListener(this,3));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the submit button is handled here; every click has already gone to BaseActivity
        // through super.
        if (view.equals(findViewByIdCached(R.id.btnSubmit))) {
            // 提交反馈
            String qq = ((EditText) findViewByIdCached(R.id.edtQus)).getText().toString();
            // TextUtils.isEmpty checks length only, so whitespace-only text passes this check.
            if (TextUtils.isEmpty(qq)) {
                UiHelper.showToast(this, "请输入问题描述");
                return;
            }

            // 拼接图片路径
            ArrayList<String> pics = new ArrayList<>();
            pics.add(((SmallPicSelectView) findViewByIdCached(R.id.img1)).getImgUrl());
            pics.add(((SmallPicSelectView) findViewByIdCached(R.id.img2)).getImgUrl());
            pics.add(((SmallPicSelectView) findViewByIdCached(R.id.img3)).getImgUrl());

            StringBuilder sb = new StringBuilder();
            // Empty slots are skipped. With slots 1 and 3 holding "a" and "c", sb becomes "a,c,".
            for (String s : pics) {
                if (!TextUtils.isEmpty(s)) {
                    sb.append(s).append(",");
                }
            }
            String path = sb.toString();
            // Any non-empty result ends with a comma after a non-empty first URL, so the test
            // holds and the trailing comma is cut: "a,c," becomes "a,c". With no pictures, path
            // stays "" and is still sent.
            if (!TextUtils.isEmpty(path) && path.indexOf(",") > 0) {
                path = path.substring(0, path.length() - 1);
            }

            // 构建提交参数
            Map<String, Object> map = new HashMap<>();
            map.put("feedbackDesc", ((EditText) findViewByIdCached(R.id.edtQus)).getText().toString());
            map.put("feedbackImage", path);
            map.put("serviceDuizhangId", billId);

            // 网络可用时提交反馈
            QrCodePresenter qrCodePresenter = (QrCodePresenter) presenter;
            // QrCodeCallback receives the view inside a Kotlin ObjectRef holder rather than
            // directly.
            ObjectRef viewRef = new ObjectRef();
            Object currentView = qrCodePresenter.getView();
            viewRef.element = currentView;
            if (qrCodePresenter.requestHolder != null && currentView != null
                    && qrCodePresenter.checkNetwork((BaseView2) currentView, false)) {
                StrApiRepository1 repository = qrCodePresenter.requestHolder;
                repository.subscribe(repository.api.addFeedback(qrCodePresenter.toRequestBody(map)),
                        new QrCodeCallback(qrCodePresenter, viewRef));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only request code 100 with result data is handled here; super
        // has already run for every result.
        if (data != null && resultCode == -1 && requestCode == 100) {
            List<LocalMedia> selectList = com.luck.picture.lib.basic.PictureSelector.obtainSelectorList(data);
            String realPath = "";
            // Takes the first picked item whose URI resolves to a non-empty path. If none does,
            // nothing is uploaded.
            for (LocalMedia item : selectList) {
                realPath = resolvePathFromUri(Uri.parse(item.getPath()), data);
                if (!TextUtils.isEmpty(realPath)) {
                    break;
                }
            }

            if (TextUtils.isEmpty(realPath)) {
                return;
            }

            File imageFile = ImageCompressor.compressImageFileVerbose(realPath);
            // A failed compression or part creation ends the flow quietly, with no toast and no
            // slot change.
            if (imageFile == null || !imageFile.isFile() || !imageFile.exists()) {
                return;
            }

            okhttp3.MultipartBody.Part body = OrderUtils.createImagePart(imageFile, "file");
            if (body == null) {
                return;
            }

            // 调用上传接口
            uploadingViewId = selectingImg1 ? R.id.img1
                    : selectingImg2 ? R.id.img2 : selectingImg3 ? R.id.img3 : 0;
            // The slot is fixed before the upload starts. Only one slot is remembered, so a second
            // pick made before this upload returns overwrites uploadingViewId.
            imgPresenter.uploadImage(body);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attach in initData.
        imgPresenter.detach();
    }

    /**
     * onActivityResult checks the flags in order 1, 2, 3 when it starts an upload. If more than one
     * is set, the lowest slot takes the URL.
     */
    public final void resetSelectFlags() {
        selectingImg1 = false;
        selectingImg2 = false;
        selectingImg3 = false;
    }
    public final void updateImageCount() {

        // Counts slots holding a non-empty URL. With slots 1 and 3 filled, the tip reads
        // 上传图片（2/3）.
        int successCount = 0;
        // 统计已上传图片数量
        if (!TextUtils.isEmpty(((SmallPicSelectView) findViewByIdCached(R.id.img1)).getImgUrl())) {
            successCount++;
        }
        if (!TextUtils.isEmpty(((SmallPicSelectView) findViewByIdCached(R.id.img2)).getImgUrl())) {
            successCount++;
        }
        if (!TextUtils.isEmpty(((SmallPicSelectView) findViewByIdCached(R.id.img3)).getImgUrl())) {
            successCount++;
        }
        ((TextView) findViewByIdCached(R.id.tvTip)).setText("上传图片（" + successCount + "/3）");
    }

    // ==================== 回调 ====================

    @Override
    public void onUploadSuccess(FileUploadBean bean) {
        // An empty URL is ignored entirely. If no upload slot is recorded, the URL is dropped but
        // the count is still refreshed.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            if (uploadingViewId != 0) {
                ((SmallPicSelectView) findViewByIdCached(uploadingViewId)).setImgUrl(bean.getUrl());
            }
            updateImageCount();
        }
    }

    @Override
    public void onSubmitSuccess(String msg) {
        UiHelper.showToast(this, "反馈成功");
        // The screen closes after the fixed success toast; msg is not shown.
        finish();
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }
}
