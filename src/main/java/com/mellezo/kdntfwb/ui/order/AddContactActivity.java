/*
 * Edits and submits the contact record of one order. initViews reads the order id and two
 * order-type flags from the intent. initData then fetches the existing record through
 * LinkPresenter, and showLinkInfo copies its times, switches, install type and image URLs into the
 * form. Picked images return in onActivityResult, are shown in the slot marked as pending, and are
 * uploaded through a separate UploadPresenter; onUploadSuccess writes the resulting URL into the
 * same slot. Pressing btnAdd checks the result text, gathers the form into a parameter map and
 * posts it; onSubmitSuccess then broadcasts refresh events and closes the screen.
 */
package com.mellezo.kdntfwb.ui.order;

import app.order.listener.ContactActionCallback;
import app.order.listener.ContactPickerCallback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.FileUploadBean;
import com.mellezo.kdntfwb.bean.KdOrderLinkBean;
import com.mellezo.kdntfwb.event.OrderContactRefreshBean;
import com.mellezo.kdntfwb.event.OrderStatusRefreshBean;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.RadioBtnView;

import app.view.LinkView;
import app.view.FileUploadView;

import app.order.util.OrderUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.api.StringCallbackSubscriber;
import app.api.StrApiRepository1;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.text.StringsKt;

import app.presenter.BaseNetworkPresenter;
import app.presenter.FileUploadCallback;
import app.presenter.LinkPresenter;
import app.presenter.OrderLinkCallback;
import app.presenter.SubmitSuccessCallback;
import app.presenter.UploadPresenter;

import app.listener.Utils;

import org.greenrobot.eventbus.EventBus;

public final class AddContactActivity extends BaseActivity implements LinkView, FileUploadView {
    public static final int ZERO_VALUE;

    public Map<Integer, View> viewCache;
    /**
     * When the intent sets this, the llChery section is shown, showLinkInfo fills it, and the
     * submit includes its three extra fields.
     */
    public boolean isCheryOrder;
    /**
     * When the intent sets this, the swtchZt switch is hidden and isZiti is sent as null.
     */
    public boolean isBydOrder;
    /**
     * The time the activity object was built. It is shown as the contact time and sent as both
     * gmtTime and linkTime, so it does not advance while the form stays open.
     */
    public final long createTime;
    /**
     * Read from the "orderId" extra in initViews and 0 when that extra is absent; both the fetch
     * in initData and the submit use it.
     */
    public long orderId;
    /**
     * Created and attached in initData and detached in onDestroy; it is separate from the main
     * LinkPresenter and reports through this activity's FileUploadView side.
     */
    public UploadPresenter imagePresenter;
    /**
     * stuffPending and circuitPending decide which image slot a picked image goes to in
     * onActivityResult; stuffPending wins when both are set.
     */
    public boolean stuffPending;
    public boolean circuitPending;
    /** The image slot whose upload was started last; 0 when no upload has been started. */
    private int uploadingViewId;
    /**
     * Sent as installType for isCheryOrder orders. It starts empty and takes the fetched record's
     * value in showLinkInfo when that value is non-empty.
     */
    public String installType;

    static {
        ZERO_VALUE = 0;
    }

    public AddContactActivity() {
        this.viewCache = new LinkedHashMap<>();
        this.createTime = System.currentTimeMillis();
        this.installType = "";
    }

    /**
     * A lazy view cache: hits come from viewCache, misses fall back to findViewById, and null
     * results are not stored.
     */
    public View _$_findCachedViewById(int id) {
        View cachedView;
        cachedView = this.viewCache.get(id);
        if (cachedView == null) {
            View view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            } else {
                view = null;
            }

            cachedView = view;
        }

        return cachedView;
    }

    /**
     * Does nothing when the path is not an existing regular file; otherwise the file is sent as a
     * multipart part named "file". The request goes out only if the upload presenter has a model
     * and a valid attached view; otherwise no upload happens and nothing is reported.
     */
    public final void uploadImage(String imgUrl) {
        File imgFile = new File(imgUrl);
        if (imgFile.isFile() && imgFile.exists()) {
            MultipartBody.Part imgPatr = OrderUtils.createImagePart(imgFile, "file");
            UploadPresenter uploadPresenter = this.imagePresenter;
            FileUploadView view = uploadPresenter.getView();
            if (uploadPresenter.model != null && view != null && uploadPresenter.isViewValid(view)) {
                StrApiRepository1 uploadModel = (StrApiRepository1) uploadPresenter.model;
                FileUploadCallback callback = new FileUploadCallback(view);
                uploadModel.subscribe(uploadModel.api.uploadFile(imgPatr), new StringCallbackSubscriber(callback));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_contact;
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new LinkPresenter();
    }

    @Override
    public void initData() {
        // The upload presenter must be attached before onActivityResult calls uploadImage, because
        // uploadImage reads its view.
        this.imagePresenter = new UploadPresenter();
        this.imagePresenter.attach(this);
        LinkPresenter linkPresenter = (LinkPresenter) this.presenter;
        // orderId is set from the extras in initViews; the fetch sends whatever value it holds at
        // this point, which is 0 if no id has been read yet.
        long id = this.orderId;
        LinkView view = linkPresenter.getView();
        if (linkPresenter.model != null && view != null && linkPresenter.isViewValid(view)) {
            StrApiRepository1 linkModel = (StrApiRepository1) linkPresenter.model;
            OrderLinkCallback callback = new OrderLinkCallback(linkPresenter, view);
            linkModel.subscribe(linkModel.api.fetchOrderLink(id), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    @RequiresApi(
            api = 26
    )
    public void initViews() {
        this.setLightStatusBar();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.orderId = bundle.getLong("orderId", 0L);
            isCheryOrder = bundle.getBoolean("key_isCheryOrder", false);
            isBydOrder = bundle.getBoolean("key_isBydOrder", false);
            if (isCheryOrder) {
                ((LinearLayout) this._$_findCachedViewById(R.id.llChery)).setVisibility(View.VISIBLE);
            }

            if (isBydOrder) {
                ((RadioBtnView) this._$_findCachedViewById(R.id.swtchZt)).setVisibility(View.GONE);
            }
        }

        ((TextView) this._$_findCachedViewById(R.id.tvTitle)).setText("联系信息填写");
        ((ImageView) this._$_findCachedViewById(R.id.ivBack)).setOnClickListener(this);
        DesBlackLableView contactTimeView = (DesBlackLableView) this._$_findCachedViewById(R.id.tvContactTime);
        Long time = createTime;
        String timeStr;
        if (time != null && time != 0L) {
            timeStr = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)).format(time);
        } else {
            timeStr = "";
        }

        contactTimeView.setContent(timeStr);
        ((Button) this._$_findCachedViewById(R.id.btnAdd)).setOnClickListener(this);
        ((DesSelectLableView) this._$_findCachedViewById(R.id.dlSmTime)).setOnLableSelectListener(new ContactPickerCallback(this, 0));
        ((DesSelectLableView) this._$_findCachedViewById(R.id.dlAzTime)).setOnLableSelectListener(new ContactActionCallback(this));
        ((DesSelectLableView) this._$_findCachedViewById(R.id.slectBzType)).setOnLableSelectListener(new ContactPickerCallback(this, 1));
        ((CameraImgSelectView) this._$_findCachedViewById(R.id.imgBzzn)).setOnCameraImagesSelectListener(new ContactActionCallback(this));
        ((CameraImgSelectView) this._$_findCachedViewById(R.id.imgBzcl)).setOnCameraImagesSelectListener(new ContactPickerCallback(this, 2));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (Objects.equals(v, (Button) this._$_findCachedViewById(R.id.btnAdd))) {
            Editable resultText = ((EditText) this._$_findCachedViewById(R.id.edtResult)).getText();
            boolean valid = false;
            // Input made only of whitespace counts as empty; it shows a toast and stops the
            // submit.
            if (TextUtils.isEmpty(StringsKt.trim(resultText).toString())) {
                this.showToast("请输入联系结果");
            } else {
                valid = true;
            }

            if (!valid) {
                return;
            }

            boolean isBz = ((RadioBtnView) this._$_findCachedViewById(R.id.swtchBz)).checked;
            boolean isZiti = ((RadioBtnView) this._$_findCachedViewById(R.id.swtchZt)).checked;
            Map<String, Object> params = new HashMap<>();
            params.put("fileImgs", "");
            params.put("gmtTime", this.createTime);
            params.put("isBz", isBz ? 1 : 0);
            // For these orders the swtchZt switch is hidden, so null is sent instead of its state.
            if (isBydOrder) {
                params.put("isZiti", null);
            } else {
                params.put("isZiti", isZiti ? 1 : 0);
            }

            Editable resultInput = ((EditText) this._$_findCachedViewById(R.id.edtResult)).getText();
            params.put("linkResult", StringsKt.trim(resultInput).toString());
            params.put("linkTime", this.createTime);
            params.put("orderId", this.orderId);
            params.put("param", "");

            // An empty picker sends a null time; otherwise the text is parsed back with the same
            // pattern that showLinkInfo uses to format it.
            String endTime = ((DesSelectLableView) this._$_findCachedViewById(R.id.dlAzTime)).getContent().toString();
            Object installTime;
            if (TextUtils.isEmpty(endTime)) {
                installTime = null;
            } else {
                SimpleDateFormat installFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

                installTime = Utils.parseTime(installFormat, endTime);
            }

            params.put("preInstallTime", installTime);
            String startTime = ((DesSelectLableView) this._$_findCachedViewById(R.id.dlSmTime)).getContent().toString();
            Object surveyTime;
            if (TextUtils.isEmpty(startTime)) {
                surveyTime = null;
            } else {
                SimpleDateFormat surveyFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

                surveyTime = Utils.parseTime(surveyFormat, startTime);
            }

            params.put("preKanchaTime", surveyTime);
            // installImg is taken from the imgBzcl slot and installStuff from the imgBzzn slot.
            if (isCheryOrder) {
                params.put("installImg", ((CameraImgSelectView) this._$_findCachedViewById(R.id.imgBzcl)).getImgUrl());
                params.put("installStuff", ((CameraImgSelectView) this._$_findCachedViewById(R.id.imgBzzn)).getImgUrl());
                params.put("installType", this.installType);
            }

            LinkPresenter linkPresenter = (LinkPresenter) this.presenter;
            LinkView view = linkPresenter.getView();
            // The submit is sent only when the presenter has a model and a valid view; otherwise
            // the tap does nothing after validation.
            if (linkPresenter.model != null && view != null && linkPresenter.isViewValid(view)) {
                StrApiRepository1 linkModel = (StrApiRepository1) linkPresenter.model;
                RequestBody body = linkPresenter.toRequestBody(params);
                SubmitSuccessCallback callback = new SubmitSuccessCallback(linkPresenter, view);
                linkModel.subscribe(linkModel.api.addOrderLink(body), new StringCallbackSubscriber(callback));
            }
        }

    }

    @Override
    public void showError(String error) {
        super.showToast(error);
    }

    @Override
    public void showLinkInfo(KdOrderLinkBean kdLinkBean) {
        DesSelectLableView timeView = (DesSelectLableView) this._$_findCachedViewById(R.id.dlSmTime);
        // A null or 0 time leaves the picker empty, and onClick later sends an empty picker as a
        // null time.
        Long time = kdLinkBean.getPreKanchaTime();
        String timeStr = "";
        if (time != null && time != 0L) {
            timeStr = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)).format(time);
        }

        timeView.setContent(timeStr);
        timeView = (DesSelectLableView) this._$_findCachedViewById(R.id.dlAzTime);
        time = kdLinkBean.getPreInstallTime();
        timeStr = "";
        if (time != null && time != 0L) {
            timeStr = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)).format(time);
        }

        timeView.setContent(timeStr);
        // Only the value 1 turns a switch on; any other value turns it off.
        boolean isZiti = kdLinkBean.isZiti() == 1;
        ((RadioBtnView) this._$_findCachedViewById(R.id.swtchZt)).setChecked(isZiti);
        boolean isHaveBz = kdLinkBean.isBz() == 1;
        ((RadioBtnView) this._$_findCachedViewById(R.id.swtchBz)).setChecked(isHaveBz);
        if (this.isCheryOrder) {
            if (!TextUtils.isEmpty(kdLinkBean.getInstallType())) {
                this.installType = kdLinkBean.getInstallType();
                // Codes 1 to 4 each set a fixed label on slectBzType; any other non-empty code is
                // still kept in installType but leaves the label unchanged.
                switch (kdLinkBean.getInstallType()) {
                    case "1":
                        ((DesSelectLableView) this._$_findCachedViewById(R.id.slectBzType)).setContent("国家电网");
                        break;
                    case "2":
                        ((DesSelectLableView) this._$_findCachedViewById(R.id.slectBzType)).setContent("物业用电");
                        break;
                    case "3":
                        ((DesSelectLableView) this._$_findCachedViewById(R.id.slectBzType)).setContent("居民自用电");
                        break;
                    case "4":
                        ((DesSelectLableView) this._$_findCachedViewById(R.id.slectBzType)).setContent("其他");
                        break;
                    default:
                        break;
                }
            }

            ((CameraImgSelectView) this._$_findCachedViewById(R.id.imgBzzn)).setImgUrl(kdLinkBean.getInstallStuff());
            ((CameraImgSelectView) this._$_findCachedViewById(R.id.imgBzcl)).setImgUrl(kdLinkBean.getInstallImg());
        }

    }

    @Override
    public void onUploadSuccess(FileUploadBean imgBean) {
        // The URL goes into the slot that onActivityResult recorded when it started the upload,
        // and an empty URL is ignored.
        String imgUrl = imgBean.getUrl();
        // With no upload slot recorded the URL is dropped.
        if (!TextUtils.isEmpty(imgUrl) && this.uploadingViewId != 0) {
            ((CameraImgSelectView) this._$_findCachedViewById(this.uploadingViewId)).setImgUrl(imgUrl);
        }

    }

    @Override
    public void onSubmitSuccess(String msg) {
        super.showToast(msg);
        // Two events are posted so that listeners for contact data and for order status both
        // refresh before this screen finishes.
        EventBus.getDefault().post(new OrderContactRefreshBean(true));
        EventBus.getDefault().post(new OrderStatusRefreshBean(true));
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; other result codes, other request codes and a null intent are
        // ignored.
        if (data != null && resultCode == -1 && requestCode == 100) {
            String imgPath = "";
            // When several media items come back, only the last resolved path is kept.
            for (LocalMedia item : PictureSelector.obtainSelectorList(data)) {
                Uri uri = Uri.parse(item.getPath());
                imgPath = this.resolvePathFromUri(uri, data);
            }

            if (this.stuffPending) {
                ((CameraImgSelectView) this._$_findCachedViewById(R.id.imgBzzn)).setImgPath(imgPath);
            } else {
                // With neither slot pending, the picked image is discarded and no upload starts.
                if (!this.circuitPending) {
                    return;
                }

                ((CameraImgSelectView) this._$_findCachedViewById(R.id.imgBzcl)).setImgPath(imgPath);
            }

            // The slot is recorded before the upload starts so that onUploadSuccess knows which
            // view gets the returned URL.
            this.uploadingViewId = this.stuffPending ? R.id.imgBzzn : R.id.imgBzcl;
            this.uploadImage(imgPath);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UploadPresenter uploadPresenter = this.imagePresenter;
        // Detaches the upload presenter that initData attached, because the base class only
        // manages the main presenter.
        uploadPresenter.detach();
    }
}
