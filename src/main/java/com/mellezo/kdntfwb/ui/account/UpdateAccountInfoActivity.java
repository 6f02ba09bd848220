/*
 * Lets a worker review and edit their account record: initData calls listServiceWorkers through
 * OrderCancelPresenter's repository, and showWorkerInfo receives a WorkerInfoBean. From it,
 * showWorkerInfo fills the form, installs the image, date and save listeners, and copies the
 * stored image URLs and ids into fields. After an image slot's listener sets its select flag,
 * onActivityResult previews the first picked path in that slot, records the slot in
 * uploadingViewId and calls compressAndUpload. onUploadSuccess uses uploadingViewId to store the
 * returned URL in the matching field, and the save button sends those fields with the form texts
 * through updateAccountInfo. On success an AccountInfoUpdateBean is posted on EventBus and the
 * screen closes.
 */
package com.mellezo.kdntfwb.ui.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.order.util.ImageCompressor;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.AccountInfoReqBean;
import com.mellezo.kdntfwb.bean.FileUploadBean;
import com.mellezo.kdntfwb.bean.WorkerInfoBean;
import com.mellezo.kdntfwb.event.AccountInfoUpdateBean;
import com.mellezo.kdntfwb.utils.AlertDialogHelpter;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesplayInfoWithLineView;
import com.mellezo.kdntfwb.weight.SelectOrInputLableView2;

import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;

import app.presenter.BaseNetworkPresenter;
import app.presenter.OrderCancelPresenter;
import app.presenter.ViewFileUploadCallback;
import app.presenter.WorkerInfoCallback;

import app.ui.callbacks.UpdateFieldCallback;
import app.ui.callbacks.UpdateImageCallback;

import app.view.AccountInfoView2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public final class UpdateAccountInfoActivity extends BaseActivity implements AccountInfoView2 {
    /**
     * Every picker listener calls resetSelectFlags before setting its own flag, so at most one
     * flag is true. The picker result goes to the view whose flag is set.
     */
    public boolean isSelectingIdBack, isSelectingBxd, isSelectingDgz, isSelectingZjz, isSelectingIdFace;
    /** The image slot whose upload was started last; 0 when no upload has been started. */
    private int uploadingViewId;
    /**
     * Copied from the loaded bean in showWorkerInfo and sent back as the request's id; it stays 0
     * until showWorkerInfo has run.
     */
    public int workerId;
    /**
     * Copied from the loaded bean in showWorkerInfo and sent back unchanged by the save button.
     */
    public int kdServiceId;
    /**
     * The five URL fields start empty and are set from the bean in showWorkerInfo. onUploadSuccess
     * replaces them one slot at a time, and the save button sends them as they stand: idFace maps
     * to zhengImgs, idBack to fanImgs, civBxd to idImgs, civDgz to zgImgs and civZjz to
     * faceRecognitionImg.
     */
    public String zhengImgs = "";
    public String fanImgs = "";
    public String idImgs = "";
    public String zgImgs = "";
    public String faceRecognitionImg = "";

    /**
     * initData and compressAndUpload cast presenter to OrderCancelPresenter, so this must return
     * that type or those casts throw ClassCastException.
     */
    @Override
    public BaseNetworkPresenter createPresenter() {
        return new OrderCancelPresenter();
    }

    @Override
    public void initData() {
        OrderCancelPresenter accountPresenter = (OrderCancelPresenter) presenter;
        AccountInfoView2 view = accountPresenter.getView();
        // The request goes out only when the presenter has a model and an attached view and
        // canRequestShowing(view, true) allows it; otherwise nothing is requested.
        if (accountPresenter.model != null && view != null && accountPresenter.canRequestShowing(view, true)) {
            StrApiRepository1 repository = (StrApiRepository1) accountPresenter.model;
            WorkerInfoCallback callback = new WorkerInfoCallback(accountPresenter, view);
            // The response is handed to WorkerInfoCallback, which holds both the presenter and the
            // view.
            repository.request(repository.api.listServiceWorkers(), new StringCallbackSubscriber(callback));
        }
    }

    /**
     * Decodes a sampled bitmap from path and lowers JPEG quality until the encoded size is at most
     * 200 KB. It then rotates the bitmap by its EXIF orientation, saves it at that quality and
     * uploads it as one multipart part named file. A missing file or an undecodable bitmap ends
     * without any request.
     */
    public final void compressAndUpload(String path){
        File file = null;
        File fil = new File(path);
        if (fil.exists()){
            Bitmap bt = ImageCompressor.loadSampledBitmap(fil.getAbsolutePath());
            if (bt == null) return;
            // 压缩
            int quality = 100;
            // 循环压缩直到小于目标大小
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bytes in baos only measure size; the uploaded file is written afresh by saveJpeg
            // from the rotated bitmap at the final quality.
            bt.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            int kb = 0;
            while (true) {
                // 循环判断如果压缩后图片是否大于200kb,大于继续压缩
                kb = baos.toByteArray().length / 1024;
                if (kb > 200) {
                    baos.reset();
                    quality -= 10;//每次都减少10
                    bt.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                } else {
                    break;
                }
            }
            // 旋转
            int orientation = ImageCompressor.readExifRotation(path);
            // Rotation happens after the quality search, so the size checks above were made on the
            // unrotated bitmap.
            Bitmap rotateBitmap = ImageCompressor.rotateBitmap(orientation, bt);
            file = ImageCompressor.saveJpeg(App.instance.getApplicationContext(), rotateBitmap, quality);
        }
        // file is still null here when path did not exist, and then nothing is uploaded.
        if (file != null && file.isFile() && file.exists()){
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody requestBody;
                // The MIME type defaults to image/png, and each later match on the file name's
                // ending replaces it; the checks run in order, so a name ending in jpeg gets
                // image/jpeg.
                String fileES = "image/" + "png";
                if (file.getName().endsWith("png") || file.getName().endsWith("PNG")) {
                    fileES = "image/" + "png";
                }
                if (file.getName().endsWith("jpg") || file.getName().endsWith("jpg")) {
                    fileES = "image/" + "jpg";
                }
                if (file.getName().endsWith("jpeg") || file.getName().endsWith("JPEG")) {
                    fileES = "image/" + "jpeg";
                }
                requestBody = RequestBody.create(MediaType.parse(fileES), file);
                builder.addFormDataPart("file", file.getName(), requestBody);

            // The builder holds exactly one part, so index 0 is the file part added just above.
            MultipartBody.Part filePart = builder.build().part(0);
            if (filePart != null) {
                OrderCancelPresenter accountPresenter = (OrderCancelPresenter) presenter;
                AccountInfoView2 view = accountPresenter.getView();
                // The upload starts only when canRequestWithMessage allows it. uploadingViewId
                // must already name the slot, because onUploadSuccess routes the returned URL by
                // it.
                if (accountPresenter.model != null && view != null && accountPresenter.canRequestWithMessage(view, "上传中...")) {
                    StrApiRepository1 repository = (StrApiRepository1) accountPresenter.model;
                    ViewFileUploadCallback callback = new ViewFileUploadCallback(view);
                    repository.request(repository.api.uploadFile(filePart), new StringCallbackSubscriber(callback));
                }
            }
        }
    }

    @Override
    public void initViews() {
        setLightStatusBar();
        ((TextView) findViewByIdCached(R.id.tvTitle)).setText("修改我的信息");
        // ivBack clicks go to this activity's onClick, which only forwards to BaseActivity.
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        // civBxd is hidden, yet it is still wired in showWorkerInfo and onUploadSuccess, and its
        // field idImgs is still sent with its loaded value.
        findViewByIdCached(R.id.civBxd).setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_account_info;
    }

    @Override
    public void showWorkerInfo(WorkerInfoBean workerInfoBean) {
        DesplayInfoWithLineView infoFws = (DesplayInfoWithLineView) findViewByIdCached(R.id.infoFws);
        infoFws.setContent(workerInfoBean.getKdServiceName());
        DesplayInfoWithLineView infoName = (DesplayInfoWithLineView) findViewByIdCached(R.id.infoName);
        infoName.setContent(workerInfoBean.getWorkerName());
        DesplayInfoWithLineView infoPhone = (DesplayInfoWithLineView) findViewByIdCached(R.id.infoPhone);
        infoPhone.setContent(workerInfoBean.getTel());
        DesplayInfoWithLineView infoGender = (DesplayInfoWithLineView) findViewByIdCached(R.id.infoGender);
        infoGender.setContent(workerInfoBean.getSex());
        DesplayInfoWithLineView infoAge = (DesplayInfoWithLineView) findViewByIdCached(R.id.infoAge);
        infoAge.setContent(workerInfoBean.getAge());
        infoAge.setContent(workerInfoBean.getAge());
        DesplayInfoWithLineView infoId = (DesplayInfoWithLineView) findViewByIdCached(R.id.infoId);
        infoId.setContent(workerInfoBean.getIdCard());
        SelectOrInputLableView2 infoBxd = (SelectOrInputLableView2) findViewByIdCached(R.id.infoBxd);
        infoBxd.setContent(workerInfoBean.getSafeNo());
        SelectOrInputLableView2 infoBxzyxq = (SelectOrInputLableView2) findViewByIdCached(R.id.infoBxzyxq);
        String bxdExpireTime = "";
        Long safeNoTime = workerInfoBean.getSafeNoTime();
        // A null or 0 leaves the expiry text empty; any other value is formatted as epoch
        // milliseconds into yyyy-MM-dd.
        if (safeNoTime != null && safeNoTime != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            bxdExpireTime = sdf.format(safeNoTime);
        }
        infoBxzyxq.setContent(bxdExpireTime);
        SelectOrInputLableView2 infDgzyxq = (SelectOrInputLableView2) findViewByIdCached(R.id.infDgzyxq);
        String zgzExpireTime = "";
        Long zgTime = workerInfoBean.getZgTime();
        // Same null-or-0 rule and format as the date above.
        if (zgTime != null && zgTime != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            zgzExpireTime = sdf.format(zgTime);
        }
        infDgzyxq.setContent(zgzExpireTime);
        CameraImgSelectView idFace = (CameraImgSelectView) findViewByIdCached(R.id.idFace);
        idFace.setImgUrl(workerInfoBean.getZhengImgs());
        CameraImgSelectView idBack = (CameraImgSelectView) findViewByIdCached(R.id.idBack);
        idBack.setImgUrl(workerInfoBean.getFanImgs());
        // civBxd gets no image URL from the bean here; its field idImgs is filled from getIdImgs
        // below.
        CameraImgSelectView civBxd = (CameraImgSelectView) findViewByIdCached(R.id.civBxd);
        CameraImgSelectView civDgz = (CameraImgSelectView) findViewByIdCached(R.id.civDgz);
        civDgz.setImgUrl(workerInfoBean.getZgImgs());
        CameraImgSelectView civZjz = (CameraImgSelectView) findViewByIdCached(R.id.civZjz);
        civZjz.setImgUrl(workerInfoBean.getFaceRecognitionImg());

        //点击 时相关处理
        idFace.setOnCameraImagesSelectListener(new UpdateImageCallback(this, 0));
        idBack.setOnCameraImagesSelectListener(new UpdateFieldCallback(this, 0));
        civBxd.setOnCameraImagesSelectListener(new UpdateImageCallback(this, 1));
        civDgz.setOnCameraImagesSelectListener(new UpdateFieldCallback(this, 1));
        civZjz.setOnCameraImagesSelectListener(new UpdateImageCallback(this, 2));

        // Builds the request from what the views show at tap time, so edited text is sent. The
        // dates go as the displayed strings, and the image URLs come from the fields, not from the
        // views.
        findViewByIdCached(R.id.btnAdd).setOnClickListener(v -> {
            AccountInfoReqBean bean = new AccountInfoReqBean();
            bean.setKdServiceId(kdServiceId);
            bean.setWorkerName(infoName.getContent());
            bean.setTel(infoPhone.getContent());
            bean.setSex(infoGender.getContent());
            bean.setAge(infoAge.getContent());
            bean.setIdCard(infoId.getContent());
            bean.setSafeNo(infoBxd.getContent());
            bean.setSafeNoTime(infoBxzyxq.getContent());
            bean.setZgTime(infDgzyxq.getContent());
            bean.setZhengImgs(zhengImgs);
            bean.setFanImgs(fanImgs);
            bean.setIdImgs(idImgs);
            bean.setZgImgs(zgImgs);
            bean.setFaceRecognitionImg(faceRecognitionImg);
            bean.setId(workerId);

            ((OrderCancelPresenter) presenter).updateAccountInfo(bean);
        });


        // Opens a date dialog and writes the chosen date text into the field, which is what the
        // save button later reads.
        infoBxzyxq.setOnSelectLisnter(sureListener->{
            AlertDialogHelpter.getInstance().showDateDialog(this, date -> {
                infoBxzyxq.setContent(date);
            });
            return null;
        });
        infDgzyxq.setOnSelectLisnter(sureListener->{
            AlertDialogHelpter.getInstance().showDateDialog(this, date -> {
                infDgzyxq.setContent(date);
            });
            return null;
        });

        // These overwrite the empty defaults with the stored URLs and ids, so saving without new
        // uploads resends the existing images.
        zhengImgs = workerInfoBean.getZhengImgs();
        fanImgs = workerInfoBean.getFanImgs();
        idImgs = workerInfoBean.getIdImgs();
        zgImgs = workerInfoBean.getZgImgs();
        faceRecognitionImg = workerInfoBean.getFaceRecognitionImg();
        workerId = workerInfoBean.getId();
        kdServiceId = workerInfoBean.getKdServiceId();
    }

    /**
     * Views cached by id, filled lazily by findViewByIdCached.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View findViewByIdCached(int id){
        Map<Integer, View> view = this.viewCache;
        View view2 = view.get(id);
        if (view2 == null){view2 = findViewById(id);
            if (view2 != null) {
                view.put(id, view2);
            } else {
                view2 = null;
            }
        }
        return view2;
    }

    @Override
    public void onUploadSuccess(FileUploadBean fileUploadBean) {

        // A null or empty URL is ignored, which leaves the slot's preview on the local file and
        // its field on the previous URL.
        if (!TextUtils.isEmpty(fileUploadBean.getUrl())) {
            String imageUrl = fileUploadBean.getUrl();

            // 根据上传的图片位加载对应图片
            if (uploadingViewId == R.id.idFace) {
                CameraImgSelectView idFace = (CameraImgSelectView)findViewByIdCached(R.id.idFace);
                idFace.setImgUrl(imageUrl);
                zhengImgs = imageUrl;
            }
            if (uploadingViewId == R.id.idBack) {
                CameraImgSelectView idBack = (CameraImgSelectView)findViewByIdCached(R.id.idBack);
                idBack.setImgUrl(imageUrl);
                fanImgs = imageUrl;
            }
            if (uploadingViewId == R.id.civBxd) {
                CameraImgSelectView civBxd = (CameraImgSelectView)findViewByIdCached(R.id.civBxd);
                civBxd.setImgUrl(imageUrl);
                idImgs = imageUrl;
            }
            if (uploadingViewId == R.id.civDgz) {
                CameraImgSelectView civDgz = (CameraImgSelectView)findViewByIdCached(R.id.civDgz);
                civDgz.setImgUrl(imageUrl);
                zgImgs = imageUrl;
            }
            if (uploadingViewId == R.id.civZjz) {
                CameraImgSelectView civZjz = (CameraImgSelectView)findViewByIdCached(R.id.civZjz);
                civZjz.setImgUrl(imageUrl);
                faceRecognitionImg = imageUrl;
            }
        }
    }

    @Override
    public void onUpdateSuccess(String successMessage) {
        // The server's successMessage is not shown; a fixed text is used instead.
        showToast("修改成功");
        AccountInfoUpdateBean accountInfoUpdate = new AccountInfoUpdateBean(true);
        // Posted on the default EventBus before finish, so subscribers elsewhere can react to the
        // changed account.
        EventBus.getDefault().post(accountInfoUpdate);
        finish();
    }

    /**
     * Clears every flag so the next picker result belongs only to the picker tapped last.
     */
    public final void resetSelectFlags() {
        isSelectingIdFace = false;
        isSelectingIdBack = false;
        isSelectingBxd=false;
        isSelectingDgz = false;
        isSelectingZjz = false;
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // Only request code 100 with RESULT_OK is handled; null data or any other result does
            // nothing.
            if (resultCode == RESULT_OK && requestCode == 100) {
                // 图片选择结果回调
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                ArrayList<String> paths = new ArrayList<>();

                for (LocalMedia item : selectList) {
                    // Paths that resolvePathFromUri returns empty are skipped.
                    String path = resolvePathFromUri(Uri.parse(item.getPath()), data);
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    paths.add(path);
                }

                // Only the first usable path is used, even if several images were picked; with
                // none, nothing changes.
                String imagePath = paths.size() > 0 ? paths.get(0) : "";
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }

                // The local path is shown first. uploadingViewId is then set before
                // compressAndUpload, so the upload result is routed back to this slot.
                if (isSelectingIdFace) {
                    CameraImgSelectView idFace = (CameraImgSelectView)findViewByIdCached(R.id.idFace);
                    idFace.setImgPath(imagePath);
                    uploadingViewId = R.id.idFace;
                    compressAndUpload(imagePath);
                }
                if (isSelectingIdBack) {
                    CameraImgSelectView idBack = (CameraImgSelectView)findViewByIdCached(R.id.idBack);
                    idBack.setImgPath(imagePath);
                    uploadingViewId = R.id.idBack;
                    compressAndUpload(imagePath);
                }
                if (isSelectingBxd) {
                    CameraImgSelectView civBxd = (CameraImgSelectView)findViewByIdCached(R.id.civBxd);
                    civBxd.setImgPath(imagePath);
                    uploadingViewId = R.id.civBxd;
                    compressAndUpload(imagePath);
                }
                if (isSelectingDgz) {
                    CameraImgSelectView civDgz = (CameraImgSelectView)findViewByIdCached(R.id.civDgz);
                    civDgz.setImgPath(imagePath);
                    uploadingViewId = R.id.civDgz;
                    compressAndUpload(imagePath);
                }
                if (isSelectingZjz) {
                    CameraImgSelectView civZjz = (CameraImgSelectView)findViewByIdCached(R.id.civZjz);
                    civZjz.setImgPath(imagePath);
                    uploadingViewId = R.id.civZjz;
                    compressAndUpload(imagePath);
                }
            }
        }
    }


    /**
     * Only forwards to BaseActivity; btnAdd has its own lambda, and ivBack registered this
     * activity as its listener.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
