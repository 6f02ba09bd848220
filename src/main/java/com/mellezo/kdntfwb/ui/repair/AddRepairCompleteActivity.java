/*
 * Shows and fills in the completion form for one repair order, whose id comes from the "repairId"
 * intent extra. initViews binds the field listeners and, unless orderStatus is 10400 or 11000,
 * puts every field into display mode. initData starts three requests: the order detail, the
 * charging-pile list for the order, and the "remark_enum" dictionary. showRepair fills the header
 * from the detail, sets which fields are required by requirementType, and then requests the saved
 * completion record, which showCompleteDetail writes back into the form. Picked images come back
 * through onActivityResult, go up through uploadImage, and onFileUploaded puts each returned URL
 * into the slot held in uploadingViewId.
 */
package com.mellezo.kdntfwb.ui.repair;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.quiz.dialog.ChargingCodeSearchDialog;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.CdzInfoBean;
import com.mellezo.kdntfwb.bean.ExampleImgBean;
import com.mellezo.kdntfwb.bean.FileUploadBean;
import com.mellezo.kdntfwb.bean.RepairBean;
import com.mellezo.kdntfwb.bean.RepairCompleteDetailBean;
import com.mellezo.kdntfwb.bean.RepairRemarkBean;
import com.mellezo.kdntfwb.event.RepairStatusRefreshBean;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesInputLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.InputWithSelectView;
import com.mellezo.kdntfwb.weight.RadioBtnView;

import app.presenter.BaseNetworkPresenter;
import app.presenter.FileUploadViewCallback;
import app.presenter.CdzListCallback2;
import app.presenter.RepairRemarkCallback;
import app.presenter.RepairCompleteCallback;
import app.presenter.RepairCallback;
import app.presenter.RepairPresenter;

import app.view.RepairView;

import app.util.OrderLabelUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

import app.repair.listeners.RepairFormListener;
import app.repair.listeners.RemarkListener;

import app.order.util.OrderUtils;

/**
 * Screen for filling in the completion form of one repair order. Fields are editable only in
 * certain order statuses. The photo slots are picked through a shared pending-flag scheme, and
 * each upload result goes to the slot whose upload was started last.
 */
public final class AddRepairCompleteActivity extends BaseActivity implements RepairView {

    public static final int DEFAULT_INT;

    static {
        DEFAULT_INT = 0;
    }

    /**
     * Read from the intent extras with a default of 0, and sent as the order key in both the
     * detail request and the charging-pile list request.
     */
    public long repairId;
    public long kdServiceId;
    /**
     * Id of the first charging pile in the saved completion record; 0 means none has been loaded
     * yet, and showCdzList then matches nothing.
     */
    public int cdzId;
    /**
     * Holds "10", "20" or "30", compared in showRepair to decide which fields are required or
     * hidden; it stays empty until the order detail arrives.
     */
    public String requirementType = "";
    /**
     * Compared against 10400 and 11000 in initViews, the only two statuses that leave the form
     * editable.
     */
    public int orderStatus;
    public long completeTime;
    /**
     * Dictionary labels appended by showRemarks in the order received; nothing clears the list or
     * drops duplicates, so a second delivery adds the labels again.
     */
    public ArrayList<String> remarkLabels = new ArrayList<>();
    /**
     * Grows with every showCdzList call and is never cleared, so a repeated delivery keeps earlier
     * entries.
     */
    public ArrayList<CdzInfoBean> cdzInfoList = new ArrayList<>();
    public ChargingCodeSearchDialog dialog;
    
    // 图片上传标志
    public boolean tyjtPending;
    public boolean qrdPending;
    public boolean xzzpPending;
    public boolean jzzpPending;
    public boolean zxsfbjdPending;
    public boolean wxqrdPending;
    /** The image slot whose upload was started last; 0 when no upload has been started. */
    private int uploadingViewId;
    /**
     * First set from the order detail and then overwritten by the completion record's completeId;
     * the int cast keeps only the low 32 bits of the long id.
     */
    public int repairOrderId;
    /**
     * Epoch milliseconds taken when the activity instance is constructed, not when the form is
     * shown.
     */
    public long createTime = System.currentTimeMillis();

    /**
     * Becomes true only when requirementType is "10" and the order's type is also "10"; no other
     * branch sets it.
     */
    public boolean qrdRequired;

    /**
     * Maps a view id to its view, so each view's findViewById lookup happens only once.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view when there is one; on a miss it looks the view up and caches only a
     * non-null result, so an id absent from the layout returns null and is looked up again on
     * every call.
     */
    @Override
    public View findViewByIdCached(int i2) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i2));
        if (view == null) {
            View findViewById = findViewById(i2);
            if (findViewById != null) {
                map.put(Integer.valueOf(i2), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }

    @Override // com.mellezo.kdntfwb.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_add_repair_complete;
    }

    @Override // com.mellezo.kdntfwb.base.BaseActivity
    public BaseNetworkPresenter createPresenter() {
        // Every later request casts this.presenter to RepairPresenter, so this method has to keep
        // returning that type.
        return new RepairPresenter();
    }

    @Override // com.mellezo.kdntfwb.base.BaseActivity
    public void initViews() {
        ((TextView) findViewByIdCached(R.id.tvTitle)).setText("完工单填写");
        // getExtras() is dereferenced without a null check, so the activity must be started with
        // an extras bundle; an absent key falls back to 0.
        Bundle extras = getIntent().getExtras();
        this.repairId = extras.getLong("repairId", 0L);
        Bundle extras2 = getIntent().getExtras();
        this.orderStatus = extras2.getInt("orderStatus", 0);
        getWindow().getDecorView().setSystemUiVisibility(8192);
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        ((DesSelectLableView) findViewByIdCached(R.id.dlCdzbm)).setOnLableSelectListener(new RepairFormListener(this, 0));
        findViewByIdCached(R.id.btnAdd).setOnClickListener(new com.google.android.exoplayer2.ui.e_2(this, 19));
        // Statuses 10400 and 11000 keep the add button visible; in every other status the
        // selectors, radios, inputs and image slots switch to display mode, though the listeners
        // below are still attached in both cases.
        boolean editable = this.orderStatus == 10400 || this.orderStatus == 11000;
        if (editable) {
            findViewByIdCached(R.id.btnAdd).setVisibility(View.VISIBLE);
        } else {
            findViewByIdCached(R.id.btnAdd).setVisibility(View.GONE);
            ((DesSelectLableView) findViewByIdCached(R.id.dlCdzbm)).setDisplay(true);
            ((DesSelectLableView) findViewByIdCached(R.id.shwcsj)).setDisplay(true);
            ((DesSelectLableView) findViewByIdCached(R.id.selFwTime)).setDisplay(true);
            ((RadioBtnView) findViewByIdCached(R.id.sfhz)).setClickable(false);
            ((RadioBtnView) findViewByIdCached(R.id.sflz)).setClickable(false);
            ((DesInputLableView) findViewByIdCached(R.id.kddh)).setDisplay(true);
            ((InputWithSelectView) findViewByIdCached(R.id.ms)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.tyjt)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.qrd)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.wxqrd)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.xzzp)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.jzzp)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.zxsfbjd)).setDisplay(true);
        }
        ((RadioBtnView) findViewByIdCached(R.id.sfhz)).setOnCheckedListener(new RepairFormListener(this, 2));
        ((CameraImgSelectView) findViewByIdCached(R.id.tyjt)).setOnCameraImagesSelectListener(new RemarkListener(this, 1));
        ((CameraImgSelectView) findViewByIdCached(R.id.qrd)).setOnCameraImagesSelectListener(new RepairFormListener(this, 3));
        ((CameraImgSelectView) findViewByIdCached(R.id.xzzp)).setOnCameraImagesSelectListener(new RemarkListener(this, 2));
        ((CameraImgSelectView) findViewByIdCached(R.id.jzzp)).setOnCameraImagesSelectListener(new RepairFormListener(this, 4));
        ((CameraImgSelectView) findViewByIdCached(R.id.zxsfbjd)).setOnCameraImagesSelectListener(new RemarkListener(this, 3));
        ((CameraImgSelectView) findViewByIdCached(R.id.wxqrd)).setOnCameraImagesSelectListener(new RepairFormListener(this, 5));
        ((DesSelectLableView) findViewByIdCached(R.id.shwcsj)).setOnLableSelectListener(new RemarkListener(this, 4));
        ((InputWithSelectView) findViewByIdCached(R.id.ms)).setOnSelectListener(new RemarkListener(this, 0));
        ((DesSelectLableView) findViewByIdCached(R.id.selFwTime)).setOnLableSelectListener(new RepairFormListener(this, 1));
    }

    @Override // com.mellezo.kdntfwb.base.BaseActivity
    public void initData() {
        // Each request below runs only when the presenter has an api, its view is still attached,
        // and the start gate returns true; otherwise it is skipped without any error.
        RepairPresenter repairPresenter = (RepairPresenter) this.presenter;
        RepairView repairView = repairPresenter.getView();
        if (repairPresenter.api != null && repairView != null && repairPresenter.startRequest(repairView)) {
            repairPresenter.api.execute(
                    repairPresenter.api.apiService.fetchRepairOrderDetail(this.repairId),
                    new RepairCallback(repairPresenter, repairView));
        }
        // The filter body leaves the pile-number field empty and passes only the order id, and
        // toRequestBody turns the map into the request body.
        Map map = new HashMap();
        map.put("elecInNewNo", "");
        map.put("repairOrderId", Long.valueOf(this.repairId));
        RepairPresenter repairPresenter2 = (RepairPresenter) this.presenter;
        RepairView repairView2 = repairPresenter2.getView();
        if (repairPresenter2.api != null && repairView2 != null
                && repairPresenter2.startRequestWithLoading(repairView2, false)) {
            repairPresenter2.api.execute(
                    repairPresenter2.api.apiService.listElecByRepairOrder(repairPresenter2.toRequestBody(map)),
                    new CdzListCallback2(repairPresenter2, repairView2));
        }
        // Example images are set only when the shared App.sampleImgAlt has been loaded; otherwise
        // all six slots stay without an example URL.
        if (App.sampleImgAlt != null) {
            CameraImgSelectView cameraImgSelectView = (CameraImgSelectView) findViewByIdCached(R.id.tyjt);
            ExampleImgBean exampleImgBean = App.sampleImgAlt;
            cameraImgSelectView.setExampleUrl(exampleImgBean.getReplaceImage());
            CameraImgSelectView cameraImgSelectView2 = (CameraImgSelectView) findViewByIdCached(R.id.qrd);
            ExampleImgBean exampleImgBean2 = App.sampleImgAlt;
            cameraImgSelectView2.setExampleUrl(exampleImgBean2.getConfirmationImage());
            CameraImgSelectView cameraImgSelectView3 = (CameraImgSelectView) findViewByIdCached(R.id.wxqrd);
            ExampleImgBean exampleImgBean3 = App.sampleImgAlt;
            cameraImgSelectView3.setExampleUrl(exampleImgBean3.getRepairtConfirmationImage());
            CameraImgSelectView cameraImgSelectView4 = (CameraImgSelectView) findViewByIdCached(R.id.xzzp);
            ExampleImgBean exampleImgBean4 = App.sampleImgAlt;
            cameraImgSelectView4.setExampleUrl(exampleImgBean4.getNewWallboxImage());
            CameraImgSelectView cameraImgSelectView5 = (CameraImgSelectView) findViewByIdCached(R.id.jzzp);
            ExampleImgBean exampleImgBean5 = App.sampleImgAlt;
            cameraImgSelectView5.setExampleUrl(exampleImgBean5.getUsedWallboxImage());
            CameraImgSelectView cameraImgSelectView6 = (CameraImgSelectView) findViewByIdCached(R.id.zxsfbjd);
            ExampleImgBean exampleImgBean6 = App.sampleImgAlt;
            cameraImgSelectView6.setExampleUrl(exampleImgBean6.getAddChargeImage());
        }
        RepairPresenter repairPresenter3 = (RepairPresenter) this.presenter;
        RepairView repairView3 = repairPresenter3.getView();
        if (repairPresenter3.api != null && repairView3 != null
                && repairPresenter3.startRequestWithLoading(repairView3, false)) {
            // Fetches the dictionary entries of type "remark_enum"; the callback passes them to
            // showRemarks, which keeps their labels in remarkLabels.
            repairPresenter3.api.execute(
                    repairPresenter3.api.apiService.fetchDictData("remark_enum"),
                    new RepairRemarkCallback(repairPresenter3, repairView3));
        }
    }

    @Override // com.mellezo.kdntfwb.base.BaseActivity, android.view.View.OnClickListener
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Uploads only a path that names an existing regular file, and sends only the first multipart
     * part that OrderUtils builds; an empty part list ends the call quietly. Which slot the result
     * goes to is not decided here but by uploadingViewId.
     */
    public final void uploadImage(String imgPath) {
        File imgFile = new File(imgPath);
        // isFile() is already false for a path that does not exist, so the exists() check adds no
        // further case.
        if (imgFile.isFile() && imgFile.exists()) {
            List<MultipartBody.Part> partList = OrderUtils.createImageParts(imgFile);
            if (partList.isEmpty()) {
                return;
            }
            RepairPresenter repairPresenter = (RepairPresenter) this.presenter;
            MultipartBody.Part param = partList.get(0);
            RepairView repairView = repairPresenter.getView();
            if (repairPresenter.api != null && repairView != null
                    && repairPresenter.startRequestWithMessage(repairView, "上传中...")) {
                repairPresenter.api.execute(
                        repairPresenter.api.apiService.uploadFile(param),
                        new FileUploadViewCallback(repairView));
            }
        }
    }

    @Override
    public void showRepair(RepairBean bean) {
        ((DesBlackLableView) findViewByIdCached(R.id.dlName)).setContent(bean.getContactName());
        ((DesBlackLableView) findViewByIdCached(R.id.dlPhone)).setContent(bean.getContactMobile());
        ((DesBlackLableView) findViewByIdCached(R.id.dlVin)).setContent(bean.getVin());
        // Stored for later use; the order detail is its only source in this class.
        this.kdServiceId = bean.getKdServiceId();
        ((DesBlackLableView) findViewByIdCached(R.id.shlx)).setContent(OrderLabelUtils.getRequirmentTypeLable(bean.getRequirmentType()));
        this.repairOrderId = (int) bean.getAppKdRepairOrderId();
        this.requirementType = bean.getRequirmentType();
        ((DesSelectLableView) findViewByIdCached(R.id.dlCdzbm)).setContent(bean.getInElecCode());
        bean.getLinkResult();
        DesSelectLableView desSelectLableView = (DesSelectLableView) findViewByIdCached(R.id.selFwTime);
        Long preInstallTime = bean.getPreInstallTime();
        // A null or 0 pre-install time shows as an empty string rather than a 1970 date; any other
        // value is formatted as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
        desSelectLableView.setContent((preInstallTime == null || preInstallTime.longValue() == 0L) ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(preInstallTime));
        if (!TextUtils.isEmpty(bean.getType())) {
            kotlin.text.StringsKt.equals("20", bean.getType(), false);
        }
        // Case-sensitive comparisons of requirementType: "10" hides the pile name, pile code and
        // express-number rows, unchecks sfhz and makes it optional; "20" makes wxqrd and sflz
        // required; "30" makes only wxqrd required; any other value, or an empty one, changes
        // nothing.
        if (!TextUtils.isEmpty(this.requirementType)) {
            if (kotlin.text.StringsKt.equals("10", this.requirementType, false)) {
                // The qrd slot becomes required only when the order's type is also "10", and
                // qrdRequired records that.
                if (!TextUtils.isEmpty(bean.getType()) && kotlin.text.StringsKt.equals("10", bean.getType(), false)) {
                    qrdRequired = true;
                    ((CameraImgSelectView) findViewByIdCached(R.id.qrd)).setRequire(true);
                }
                ((RadioBtnView) findViewByIdCached(R.id.sfhz)).setChecked(false);
                ((RadioBtnView) findViewByIdCached(R.id.sfhz)).setRequire(false);
                ((DesBlackLableView) findViewByIdCached(R.id.dlCdzName)).setContent(bean.getElecName());
                // The pile name is still written just above, so the row keeps its value while it
                // is hidden.
                findViewByIdCached(R.id.dlCdzName).setVisibility(View.GONE);
                findViewByIdCached(R.id.dlCdzbm).setVisibility(View.GONE);
                findViewByIdCached(R.id.kddh).setVisibility(View.GONE);
            } else if (kotlin.text.StringsKt.equals("20", this.requirementType, false)) {
                ((CameraImgSelectView) findViewByIdCached(R.id.wxqrd)).setRequire(true);
                ((RadioBtnView) findViewByIdCached(R.id.sflz)).setRequire(true);
            } else if (kotlin.text.StringsKt.equals("30", this.requirementType, false)) {
                ((CameraImgSelectView) findViewByIdCached(R.id.wxqrd)).setRequire(true);
            }
        }
        RepairPresenter repairPresenter = (RepairPresenter) this.presenter;
        // The completion record is keyed by the bean's own id, not by the repairId extra.
        long id = bean.getId();
        RepairView repairView = repairPresenter.getView();
        if (repairPresenter.api != null && repairView != null && repairPresenter.startRequest(repairView)) {
            repairPresenter.api.execute(
                    repairPresenter.api.apiService.fetchRepairOrderCompletion(id),
                    new RepairCompleteCallback(repairView));
        }
    }

    @Override
    public void showCompleteDetail(RepairCompleteDetailBean detail) {
        // A null record leaves the form as showRepair left it.
        if (detail != null) {
            ((CameraImgSelectView) findViewByIdCached(R.id.tyjt)).setImgUrl(detail.getReplaceImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.qrd)).setImgUrl(detail.getConfirmationImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.wxqrd)).setImgUrl(detail.getRepairtConfirmationImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.xzzp)).setImgUrl(detail.getNewWallboxImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.jzzp)).setImgUrl(detail.getUsedWallboxImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.zxsfbjd)).setImgUrl(detail.getAddChargeImage());
            // Replaces the id taken from the order detail, so later use of repairOrderId sees the
            // completion id once this record has loaded.
            this.repairOrderId = detail.getCompleteId();
            this.completeTime = detail.getCompleteTime();
            ((DesInputLableView) findViewByIdCached(R.id.kddh)).setContent(detail.getExpressNumber());
            ((InputWithSelectView) findViewByIdCached(R.id.ms)).setContent(detail.getRemark());
            Long finishTime = detail.getFinishTime();
            ((DesSelectLableView) findViewByIdCached(R.id.shwcsj)).setContent((finishTime == null || finishTime.longValue() == 0L) ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(finishTime));
            ((RadioBtnView) findViewByIdCached(R.id.sfhz)).setChecked(!TextUtils.isEmpty(detail.getNeedExchange()) && kotlin.text.StringsKt.equals("1", detail.getNeedExchange(), false));
            // Only the first pile in the record is used; later entries are ignored.
            if (detail.getElecInNews() != null && !detail.getElecInNews().isEmpty()) {
                List<CdzInfoBean> elecInNews = detail.getElecInNews();
                CdzInfoBean cdzInfo = elecInNews.get(0);
                // showCdzList looks for a pile with this id, so the list lookup can only succeed
                // for a list that arrives after this record has set a nonzero id.
                this.cdzId = cdzInfo.getId();
                ((DesSelectLableView) findViewByIdCached(R.id.dlCdzbm)).setContent(cdzInfo.getElecInNewNo());
                ((DesBlackLableView) findViewByIdCached(R.id.dlCdzName)).setContent(cdzInfo.getElecName());
            }
        }
    }

    @Override
    public void showCdzList(List<CdzInfoBean> cdzInfoList) {
        // A null list is ignored. Otherwise the new items are appended first, and then the whole
        // accumulated list is searched.
        if (cdzInfoList != null) {
            this.cdzInfoList.addAll(cdzInfoList);
            if (!this.cdzInfoList.isEmpty() && this.cdzId != 0) {
                for (CdzInfoBean cdzInfoBean : this.cdzInfoList) {
                    // The first pile whose id matches cdzId fills both rows and ends the method;
                    // with no match, or with cdzId still 0, the rows keep their earlier content.
                    if (cdzInfoBean.getId() == this.cdzId) {
                        ((DesBlackLableView) findViewByIdCached(R.id.dlCdzName)).setContent(cdzInfoBean.getElecName());
                        ((DesSelectLableView) findViewByIdCached(R.id.dlCdzbm)).setContent(cdzInfoBean.getElecInNewNo());
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void showRemarks(List<RepairRemarkBean> remarks) {
        // Labels are appended one for each item, in the order the dictionary returned them.
        if (!remarks.isEmpty()) {
            for (RepairRemarkBean item : remarks) {
                this.remarkLabels.add(item.getDictLabel());
            }
        }
    }

    @Override
    public void onFileUploaded(FileUploadBean fileUploadBean) {
        // An upload that returns an empty URL, or arrives with no upload slot recorded, changes
        // no view.
        if (!TextUtils.isEmpty(fileUploadBean.getUrl()) && uploadingViewId != 0) {
            ((CameraImgSelectView) findViewByIdCached(uploadingViewId)).setImgUrl(fileUploadBean.getUrl());
        }
    }

    @Override
    public void onSaveSuccess(String message) {
        // The server message passed in is not shown; the toast text is fixed.
        showToast("保存成功");
        // The refresh event is posted before finish() so that subscribers on the default EventBus
        // reload the order status while this screen closes.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RepairStatusRefreshBean(true));
        finish();
    }

    @Override
    public void showError(String error) {
        // The error text is shown as given, with no mapping.
        showToast(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null RESULT_OK result with request code 100 is handled; any other result is
        // ignored.
        if (data != null) {
            if (resultCode == -1) {
                String path = "";
                if (requestCode == 100) {
                    List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    // With several picked items, each one overwrites path, so only the last item's
                    // resolved path is uploaded.
                    for (LocalMedia item : result) {
                        Uri parse = Uri.parse(item.getPath());
                        path = resolvePathFromUri(parse, data);
                    }
                    // An empty resolved path ends the method before any slot is marked as
                    // uploading.
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    // The flags are not cleared here. If several are true, the same file is
                    // uploaded once per flag, and uploadingViewId ends on the last flagged slot in
                    // this order, which every one of those results is written to.
                    if (tyjtPending) {
                        uploadingViewId = R.id.tyjt;
                        uploadImage(path);
                    }
                    if (qrdPending) {
                        uploadingViewId = R.id.qrd;
                        uploadImage(path);
                    }
                    if (xzzpPending) {
                        uploadingViewId = R.id.xzzp;
                        uploadImage(path);
                    }
                    if (jzzpPending) {
                        uploadingViewId = R.id.jzzp;
                        uploadImage(path);
                    }
                    if (zxsfbjdPending) {
                        uploadingViewId = R.id.zxsfbjd;
                        uploadImage(path);
                    }
                    if (wxqrdPending) {
                        uploadingViewId = R.id.wxqrd;
                        uploadImage(path);
                    }
                }
            }
        }
    }

    /**
     * Clears every slot so the next pick reaches only the slot flagged afterwards.
     */
    public final void resetUploadFlags() {
        // Sets all six flags in one step, so callers can flag a single slot right after calling
        // this.
        tyjtPending = false;
        qrdPending = false;
        xzzpPending = false;
        jzzpPending = false;
        zxsfbjdPending = false;
        wxqrdPending = false;
    }
}
