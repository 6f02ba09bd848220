package com.mellezo.kdntfwb.ui.bill;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.FileUploadBean;
import com.mellezo.kdntfwb.event.InvoiceUpdateEvent;
import com.mellezo.kdntfwb.weight.SmallPicSelectView;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import app.bill.callbacks.InvoiceClickListener;
import app.bill.presenter.SubmitPresenter;
import app.bill.view.SubmitView;
import app.order.util.ImageCompressor;
import app.order.util.OrderUtils;
import app.order.util.UiHelper;
import app.presenter.ImagePresenter;
import app.view.OpinionSubmitView;

/** Uploads the invoice image of one bill (extra "id") and submits its URL through InvoiceClickListener. */
public final class InvoiceActivity extends BaseActivity<SubmitView, SubmitPresenter> implements SubmitView, OpinionSubmitView {
    public String id = "";
    public ImagePresenter imgPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    public SubmitPresenter createPresenter() {
        return new SubmitPresenter();
    }

    @Override
    public void initViews() {
        setLightStatusBarStyle();
        ((TopTitleBar) findViewByIdCached(R.id.topBar)).setOnTopBarClickListener(this::finish);
        SmallPicSelectView img = (SmallPicSelectView) findViewByIdCached(R.id.img);
        img.setOnCameraImagesSelectListener(() -> checkStoragePermissionAndOpenGallery(1));
        findViewByIdCached(R.id.btnSubmit).setOnClickListener(new InvoiceClickListener(this, 1));
    }

    @Override
    public void initData() {
        id = String.valueOf(getIntent().getLongExtra("id", 0L));
        String invoice = getIntent().getStringExtra("workerInvoice");
        if (!TextUtils.isEmpty(invoice)) {
            ((SmallPicSelectView) findViewByIdCached(R.id.img)).setImgUrl(invoice);
        }
        imgPresenter = new ImagePresenter();
        imgPresenter.attach(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode != RESULT_OK || requestCode != 100) {
            return;
        }
        String path = "";
        for (LocalMedia item : com.luck.picture.lib.basic.PictureSelector.obtainSelectorList(data)) {
            path = resolvePathFromUri(Uri.parse(item.getPath()), data);
            if (!TextUtils.isEmpty(path)) {
                break;
            }
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ((SmallPicSelectView) findViewByIdCached(R.id.img)).setImgPath(path);
        File file = ImageCompressor.compressImageFileVerbose(path);
        if (file != null && file.isFile()) {
            okhttp3.MultipartBody.Part part = OrderUtils.createImagePart(file, "file");
            if (part != null) {
                imgPresenter.uploadImage(part);
            }
        }
    }

    @Override
    public void onUploadSuccess(FileUploadBean bean) {
        if (!TextUtils.isEmpty(bean.getUrl())) {
            ((SmallPicSelectView) findViewByIdCached(R.id.img)).setImgUrl(bean.getUrl());
        }
    }

    @Override
    public void onSubmitSuccess(String msg) {
        UiHelper.showToast(this, "提交成功");
        EventBus.getDefault().post(new InvoiceUpdateEvent(true));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imgPresenter != null) {
            imgPresenter.detach();
        }
    }
}
