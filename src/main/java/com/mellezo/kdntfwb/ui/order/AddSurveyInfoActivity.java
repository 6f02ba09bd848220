/*
 * Drives a form screen where a worker records survey details for one order, then submits them to
 * the server. initData reads the order id and order-type flags from the intent, pre-fills the time
 * field and starts the first requests. The view-interface methods take the server replies and fill
 * the form. showOrderDetail may start a location check, and its result reaches showLocationResult,
 * which locks or unlocks the form. The submit button validates the visible fields and calls
 * submitSurveyInfo. Picked images come back through onActivityResult and are uploaded for the slot
 * recorded in uploadingViewId.
 */
package com.mellezo.kdntfwb.ui.order;

import app.listener.Utils;
import app.listener.DrmHelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.order.util.ImageCompressor;
import app.order.util.OrderUtils;
import app.order.util.UiHelper;

import com.google.android.exoplayer2.ui.e_2;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.CdzInfoBean;
import com.mellezo.kdntfwb.bean.ExpectedSurveyTimeBean;
import com.mellezo.kdntfwb.bean.FileUploadBean;
import com.mellezo.kdntfwb.bean.LocationInfoBean;
import com.mellezo.kdntfwb.bean.OrderBean;
import com.mellezo.kdntfwb.bean.SubmitBean;
import com.mellezo.kdntfwb.bean.SurveyInfoBean;
import com.mellezo.kdntfwb.event.FaceVerifyQuitBean;
import com.mellezo.kdntfwb.event.FaceVerifyResultBean;
import com.mellezo.kdntfwb.event.LocationRefreshBean;
import com.mellezo.kdntfwb.event.OffLineOrderRefreshBean;
import com.mellezo.kdntfwb.event.OrderStatusRefreshBean;
import com.mellezo.kdntfwb.event.SurveyRefreshBean;
import com.mellezo.kdntfwb.ui.other.FaceVerifyActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.EdtWithWordCountTipView;
import com.mellezo.kdntfwb.weight.RadioBtnView;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;

import app.order.listener.AddSurveyInfoListener;
import app.order.listener.SurveyActionCallback;

import dialog.ConfirmDialog;

import app.presenter.BaseNetworkPresenter;
import app.presenter.BaseRepository;
import app.presenter.ExpectedSurveyTimeCallback;
import app.presenter.FileUploadCallback;
import app.presenter.SimpleBooleanCallback;
import app.presenter.OrderDetailPresenter;
import app.presenter.SubmitResultCallback;
import app.presenter.SurveyInfoCallback;
import app.presenter.ModelPresenter;

import kotlin.jvm.internal.Intrinsics;

import contract.LocationCheckView;
import app.view.OrderDetailView;
import app.view.SubmitView2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加勘测信息页面
 */
public final class AddSurveyInfoActivity extends BaseActivity implements SubmitView2, OrderDetailView, LocationCheckView {
    /**
     * Read from the intent extras in initData. Each flag adds its own order-type section, which is
     * shown in initData, filled in onLoadSurveyInfoSuccess and sent by submitSurveyInfo.
     */
    public boolean isBydOrder;
    public boolean isCheryOrder;
    /**
     * Set true in three cases: in the read-only order statuses, when the order needs no location
     * check, and whenever updateLocationStatus receives a check result.
     */
    public boolean isLocationChecked;
    public boolean isSelectingBzhzImg;
    public boolean isSelectingCdzImg;
    /**
     * Selection flags that pick the image view an upload is started for. resetUploadFlags clears
     * all of them. onActivityResult relies on at most one being set.
     */
    public boolean isSelectingKcImg;
    public boolean isSelectingMzImg;
    public boolean isSelectingXszImg;
    public boolean isSelectingZtzImg;
    /** The image slot whose upload was started last; 0 when no upload has been started. */
    private int uploadingViewId;
    /**
     * Created and attached in initData, then detached in onDestroy. onDestroy throws if initData
     * never assigned it.
     */
    public OrderDetailPresenter orderDetailPresenter;
    /**
     * Sends the distance check in requestLocationCheck, with this activity as its view. It has the
     * same lifetime rules as orderDetailPresenter.
     */
    public BaseNetworkPresenter<LocationCheckView> locationCheckPresenter;
    /**
     * Backs findViewByIdCached. Entries are never removed, so each cached view lives as long as
     * the activity.
     */
    public Map<Integer, View> viewCache;
    public long orderId;
    public int orderStatus;
    public boolean isSelfPick;
    /**
     * The id that onCdzInfoList looks for in the list it receives. 0 means there is nothing to
     * match, and the list is then only stored.
     */
    public int selectedCdzId;
    /**
     * Taken from the order detail and placed inside the location messages. showLocationResult
     * makes exactly this part bold.
     */
    public String contactAddress = "";
    /**
     * Sent as carportStatus only for Chery orders.
     */
    public String carportStatus = "";
    /**
     * onCdzInfoList appends to this list and never clears it, so repeated deliveries pile up.
     */
    public ArrayList<CdzInfoBean> cdzInfoList = new ArrayList<>();
    /**
     * Copied from the order detail. It is not read anywhere else in this class.
     */
    public boolean enablePersonGroup = true;

    public AddSurveyInfoActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Looks the id up in viewCache first and calls findViewById only on a miss. Only non-null
     * results are stored, so a view that is missing is searched for again on each call.
     */
    @Override
    public View findViewByIdCached(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * Becomes this.presenter. Every request method below casts that field to ModelPresenter, so
     * the two must stay in step.
     */
    @Override
    public BaseNetworkPresenter createPresenter() {
        return new ModelPresenter();
    }

    /**
     * Runs the screen's startup in order: read extras, lock the form for read-only statuses, fill
     * in the current time, fire the requests, then create the two extra presenters before
     * loadOrder uses one of them.
     */
    @Override
    public void initData() {
        // Without extras, orderId stays 0 and orderStatus stays 0, so none of the read-only
        // statuses apply.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.orderId = extras.getLong("orderId", 0L);
            this.isCheryOrder = extras.getBoolean("key_isCheryOrder", false);
            this.isBydOrder = extras.getBoolean("key_isBydOrder", false);
            this.orderStatus = extras.getInt("orderStatus", 0);
        }
        // 这些订单状态下表单只读
        if (this.orderStatus == 10900 || this.orderStatus == 10600 || this.orderStatus == 10700 || this.orderStatus == 10800) {
            // In these four status values the whole form stays locked. isLocationChecked is forced
            // true so no location check is waited on. showLocationResult checks the same four
            // values and never unlocks them.
            setFormEnabled(false);
            this.isLocationChecked = true;
        }
        // Pre-fills the completion time with the current clock in the yyyy-MM-dd HH:mm:ss pattern.
        // Long.valueOf never returns null and the clock is not 0, so the guard always passes.
        DesSelectLableView tvKcTime = (DesSelectLableView)findViewByIdCached(R.id.tvKcTime);
        Long jCurrentTimeMillis = Long.valueOf(System.currentTimeMillis());
        String str = "";
        if (jCurrentTimeMillis != null && jCurrentTimeMillis.longValue() != 0) {
            String strFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(jCurrentTimeMillis);
            Intrinsics.checkNotNullExpressionValue(strFormat, "SimpleDateFormat(\"yyyy-M\u2026ale.CHINESE).format(time)");
            str = strFormat;
        }
        tvKcTime.setContent(str);

        // The first request calls fetchOrderInspection with the order id. It is sent only when the
        // presenter has a model and an attached view and its canRequestWithLoading check passes.
        // The reply goes to an ExpectedSurveyTimeCallback.
        BaseNetworkPresenter basePresenter = this.presenter;
        Intrinsics.checkNotNull(basePresenter);
        ModelPresenter surveyPresenter = (ModelPresenter)basePresenter;
        SubmitView2 surveyView = surveyPresenter.getView();
        if (surveyPresenter.model != null && surveyView != null && surveyPresenter.canRequestWithLoading(surveyView, false)) {
            ApiService model = surveyPresenter.model;
            Intrinsics.checkNotNull(model);
            StrApiRepository1 surveyModel = (StrApiRepository1)model;
            surveyModel.subscribe(surveyModel.apiService.fetchOrderInspection(this.orderId), new StringCallbackSubscriber(new ExpectedSurveyTimeCallback(surveyView)));
        }
        // The second request calls fetchCancelledOrder with the order id and uses the plain
        // canRequest check. Its reply goes to a SurveyInfoCallback that holds both the presenter
        // and the view.
        BaseNetworkPresenter basePresenter2 = this.presenter;
        Intrinsics.checkNotNull(basePresenter2);
        ModelPresenter surveyPresenter2 = (ModelPresenter)basePresenter2;
        SubmitView2 surveyView2 = surveyPresenter2.getView();
        if (surveyPresenter2.model != null && surveyView2 != null && surveyPresenter2.canRequest(surveyView2)) {
            ApiService model = surveyPresenter2.model;
            Intrinsics.checkNotNull(model);
            StrApiRepository1 surveyModel = (StrApiRepository1)model;
            surveyModel.subscribe(surveyModel.apiService.fetchCancelledOrder(this.orderId), new StringCallbackSubscriber(new SurveyInfoCallback(surveyPresenter2, surveyView2)));
        }

        // Both presenters must exist before loadOrder runs here. onDestroy also expects both of
        // them to be set.
        this.orderDetailPresenter = new OrderDetailPresenter();
        this.orderDetailPresenter.attachView(this);
        this.locationCheckPresenter = new BaseNetworkPresenter<>();
        this.locationCheckPresenter.attachView(this);

        OrderDetailPresenter orderPresenter = this.orderDetailPresenter;
        if (orderPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOrderDetailPresenter");
            throw null;
        }
        orderPresenter.loadOrder(this.orderId, false);
        if (this.isCheryOrder) {
            findViewByIdCached(R.id.llChery).setVisibility(View.VISIBLE);
        }
        // For BYD orders, the wallbox list is requested with an empty elecInNewNo and this order
        // id. The BYD sections are shown whether or not that request is sent.
        if (this.isBydOrder) {
            HashMap hashMap = new HashMap();
            hashMap.put("elecInNewNo", "");
            hashMap.put("orderId", Long.valueOf(this.orderId));
            BaseNetworkPresenter basePresenter3 = this.presenter;
            Intrinsics.checkNotNull(basePresenter3);
            ModelPresenter surveyPresenter3 = (ModelPresenter)basePresenter3;
            SubmitView2 surveyView3 = surveyPresenter3.getView();
            if (surveyPresenter3.model != null && surveyView3 != null && surveyPresenter3.canRequestWithLoading(surveyView3, false)) {
                ApiService model = surveyPresenter3.model;
                Intrinsics.checkNotNull(model);
                StrApiRepository1 surveyModel = (StrApiRepository1)model;
                RequestBody body = surveyPresenter3.buildJsonBody(hashMap);
                surveyModel.subscribe(surveyModel.apiService.listElecInByWorkerOrder(body), new StringCallbackSubscriber(new BaseRepository(surveyPresenter3, surveyView3)));
            }
            findViewByIdCached(R.id.llByd).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.llBydZtz).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the device location to getDistanceByService. A missing location skips the request and
     * goes straight to the failure banner, which also locks an editable form.
     */
    public final void requestLocationCheck() {
        if (App.locationInfo == null) {
            UiHelper.showToast(this, "定位失败");
            showLocationResult(false);
            return;
        }
        // The body keys are kdOrderId, latitude1, longitude1 and type, with type fixed at 0. A
        // location whose latitude or longitude is null fails its checkNotNull and throws before
        // anything is sent.
        HashMap map = new HashMap();
        map.put("kdOrderId", Long.valueOf(this.orderId));
        LocationInfoBean locationInfoBean2 = App.locationInfo;
        Intrinsics.checkNotNull(locationInfoBean2);
        Double latitude = locationInfoBean2.getLatitude();
        Intrinsics.checkNotNull(latitude);
        map.put("latitude1", latitude);
        LocationInfoBean locationInfoBean3 = App.locationInfo;
        Intrinsics.checkNotNull(locationInfoBean3);
        Double longitude = locationInfoBean3.getLongitude();
        Intrinsics.checkNotNull(longitude);
        map.put("longitude1", longitude);
        map.put("type", 0);
        BaseNetworkPresenter<LocationCheckView> checkPresenter = this.locationCheckPresenter;
        if (checkPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLocationCheckPresenter");
            throw null;
        }
        LocationCheckView checkView = checkPresenter.getView();
        // Uses canRequestWithLoading with true, where the survey requests in initData pass false.
        // The reply goes to a SimpleBooleanCallback.
        if (checkPresenter.model != null && checkView != null && checkPresenter.canRequestWithLoading(checkView, true)) {
            ApiService model = checkPresenter.model;
            Intrinsics.checkNotNull(model);
            StrApiRepository1 checkModel = (StrApiRepository1)model;
            RequestBody body = checkPresenter.buildJsonBody(map);
            checkModel.subscribe(checkModel.apiService.getDistanceByService(body), new StringCallbackSubscriber(new SimpleBooleanCallback(checkView)));
        }
    }

    /**
     * Sets the title, then attaches listeners to the form widgets. Each listener gets this
     * activity and a number. The same number appears with both listener classes, so the pair
     * identifies a handler, not the number alone.
     */
    @Override
    @RequiresApi(34)
    public void initViews() {
        setLightStatusBar();
        requestLocationPermission("提交勘测信息需要获取您当前位置，是否授权？");
        ((TextView)findViewByIdCached(R.id.tvTitle)).setText("勘测信息填写");
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        ((DesSelectLableView)findViewByIdCached(R.id.dsZzType)).setOnLableSelectListener(new SurveyActionCallback(this, 0));
        ((CameraImgSelectView)findViewByIdCached(R.id.cisKc)).setOnCameraImagesSelectListener(new SurveyActionCallback(this, 2));
        ((CameraImgSelectView)findViewByIdCached(R.id.cisMz)).setOnCameraImagesSelectListener(new AddSurveyInfoListener(this, 3));
        ((CameraImgSelectView)findViewByIdCached(R.id.imgBzhzxx)).setOnCameraImagesSelectListener(new SurveyActionCallback(this, 3));
        ((CameraImgSelectView)findViewByIdCached(R.id.imgZtzsqd)).setOnCameraImagesSelectListener(new AddSurveyInfoListener(this, 4));
        ((CameraImgSelectView)findViewByIdCached(R.id.imgCdzxlmzp)).setOnCameraImagesSelectListener(new SurveyActionCallback(this, 4));
        ((CameraImgSelectView)findViewByIdCached(R.id.imgXsz)).setOnCameraImagesSelectListener(new AddSurveyInfoListener(this, 5));
        ((CameraImgSelectView)findViewByIdCached(R.id.imgRzhz)).setOnCameraImagesSelectListener(new SurveyActionCallback(this, 5));
        ((DesSelectLableView)findViewByIdCached(R.id.tvKcTime)).setOnLableSelectListener(new AddSurveyInfoListener(this, 6));
        ((DesSelectLableView)findViewByIdCached(R.id.dsBzTime)).setOnLableSelectListener(new SurveyActionCallback(this, 6));
        // btnAdd and ivBack send their clicks to onClick. Only btnAdd is handled there, after the
        // base class handler has run.
        findViewByIdCached(R.id.btnAdd).setOnClickListener(this);
        ((RadioBtnView)findViewByIdCached(R.id.swtchBz)).setOnCheckedListener(new AddSurveyInfoListener(this, 0));
        findViewByIdCached(R.id.tvRefresh).setOnClickListener(new e_2(this, 13));
        ((DesSelectLableView)findViewByIdCached(R.id.selectCwzkType)).setOnLableSelectListener(new AddSurveyInfoListener(this, 1));
        ((RadioBtnView)findViewByIdCached(R.id.switchZtz)).setOnCheckedListener(new SurveyActionCallback(this, 1));
        ((DesSelectLableView)findViewByIdCached(R.id.selectCdzbm)).setOnLableSelectListener(new AddSurveyInfoListener(this, 2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_survey_info;
    }

    /**
     * Shows the expected survey time in tvSmTime. A null or 0 value leaves the field empty, and
     * submitSurveyInfo then sends preKanchaTime as null.
     */
    @Override
    public void onLoadExpectedSurveyInfoSuccess(ExpectedSurveyTimeBean data) {
        DesBlackLableView tvSmTime = (DesBlackLableView)findViewByIdCached(R.id.tvSmTime);
        Long preKanchaTime = data.getPreKanchaTime();
        String str = "";
        if (preKanchaTime != null && preKanchaTime.longValue() != 0) {
            String strFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(preKanchaTime);
            Intrinsics.checkNotNullExpressionValue(strFormat, "SimpleDateFormat(\"yyyy-M\u2026ale.CHINESE).format(time)");
            str = strFormat;
        }
        tvSmTime.setContent(str);
    }

    /**
     * Builds the submit body from the current widget state and posts it through
     * addOrderCancellation. The keys depend on isCheryOrder, isBydOrder and isSelfPick at the
     * moment of the call. A reply handled by SubmitResultCallback goes through
     * onSubmitExpectedSurveyInfoSuccess.
     */
    public final void submitSurveyInfo() {
        HashMap hashMap = new HashMap();
        String string = ((DesSelectLableView)findViewByIdCached(R.id.tvKcTime)).getContent().toString();
        Long jValueOf = null;
        // Each time field is read back as text and parsed with the same pattern it was shown in.
        // An empty field is sent as null instead of being parsed.
        hashMap.put("completeTime", TextUtils.isEmpty(string) ? null : Utils.parseTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE), string));

        hashMap.put("agreementImg", ((CameraImgSelectView)findViewByIdCached(R.id.cisMz)).getImgUrl());
        // fileImgs is always sent as an empty string. remarks is sent as whatever text the field
        // holds.
        hashMap.put("fileImgs", "");
        hashMap.put("orderId", Long.valueOf(this.orderId));

        String string2 = ((DesBlackLableView)findViewByIdCached(R.id.tvSmTime)).getContent().toString();
        hashMap.put("preKanchaTime", TextUtils.isEmpty(string2) ? null : Utils.parseTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE), string2));
        hashMap.put("remarks", ((EdtWithWordCountTipView)findViewByIdCached(R.id.edtMark)).getContent().toString());

        // needStake is 1 when switchLz is checked and 0 when it is not. The Chery block reads
        // receiptImg from the imgBzhzxx slot.
        if (this.isCheryOrder) {
            hashMap.put("receiptImg", ((CameraImgSelectView)findViewByIdCached(R.id.imgBzhzxx)).getImgUrl());
            hashMap.put("carportStatus", this.carportStatus);
            hashMap.put("needStake", Integer.valueOf(((RadioBtnView)findViewByIdCached(R.id.switchLz)).checked ? 1 : 0));
        }
        // The BYD block sends selfPick as 1 or 0, together with the wallbox code text and the
        // three image URLs as their slots hold them.
        if (this.isBydOrder) {
            hashMap.put("selfPick", Integer.valueOf(((RadioBtnView)findViewByIdCached(R.id.switchZtz)).checked ? 1 : 0));
            String string3 = ((DesSelectLableView)findViewByIdCached(R.id.selectCdzbm)).getContent().toString();
            hashMap.put("wallboxCode", string3);
            hashMap.put("selfPickImage", ((CameraImgSelectView)findViewByIdCached(R.id.imgZtzsqd)).getImgUrl());
            hashMap.put("pileSequenceImage", ((CameraImgSelectView)findViewByIdCached(R.id.imgCdzxlmzp)).getImgUrl());
            hashMap.put("drivingLicenseImage", ((CameraImgSelectView)findViewByIdCached(R.id.imgXsz)).getImgUrl());
        }
        // A self-pick order leaves out every install field: isBz, homeType, kanchaResult, bzTime,
        // fileComfire and the group-photo location. The server then receives none of these keys.
        if (!this.isSelfPick) {
            hashMap.put("isBz", Integer.valueOf(((RadioBtnView)findViewByIdCached(R.id.swtchBz)).checked ? 1 : 0));
            hashMap.put("homeType", ((DesSelectLableView)findViewByIdCached(R.id.dsZzType)).getContent().toString());
            hashMap.put("kanchaResult", ((RadioBtnView)findViewByIdCached(R.id.swtchAz)).checked ? "可以安装" : "不可以安装");
            String string4 = ((DesSelectLableView)findViewByIdCached(R.id.dsBzTime)).getContent().toString();
            // bzTime falls back to null when the field is empty, even if swtchBz is unchecked.
            hashMap.put("bzTime", !TextUtils.isEmpty(string4) ? Utils.parseTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE), string4) : jValueOf);

            hashMap.put("fileComfire", ((CameraImgSelectView)findViewByIdCached(R.id.cisKc)).getImgUrl());

            // Reached whenever the order is not self-pick. The location fields are left out
            // if no location has been obtained.
            LocationInfoBean locationInfoBean = App.locationInfo;
            if (locationInfoBean != null) {
                hashMap.put("personPileGroupPhotoAddress", locationInfoBean.getAddress());
                hashMap.put("personPileGroupPhotoLatitude", locationInfoBean.getLatitude());
                hashMap.put("personPileGroupPhotoLongitude", locationInfoBean.getLongitude());
            }
        }
        BaseNetworkPresenter basePresenter = this.presenter;
        Intrinsics.checkNotNull(basePresenter);
        ModelPresenter surveyPresenter = (ModelPresenter)basePresenter;
        SubmitView2 surveyView = surveyPresenter.getView();
        // The plain canRequest check decides whether the body is sent. If it fails, the built map
        // is simply dropped.
        if (surveyPresenter.model != null && surveyView != null && surveyPresenter.canRequest(surveyView)) {
            ApiService model = surveyPresenter.model;
            Intrinsics.checkNotNull(model);
            StrApiRepository1 surveyModel = (StrApiRepository1)model;
            RequestBody body = surveyPresenter.buildJsonBody(hashMap);
            surveyModel.subscribe(surveyModel.apiService.addOrderCancellation(body), new StringCallbackSubscriber(new SubmitResultCallback(surveyPresenter, surveyView)));
        }
    }

    /**
     * A successful submit posts three refresh events so that other screens reload, and then closes
     * this screen.
     */
    @Override
    public void onSubmitExpectedSurveyInfoSuccess(SubmitBean data) {
        UiHelper.showToast(this, "添加成功");
        // Each event is built with true.
        EventBus.getDefault().post(new SurveyRefreshBean(true));
        EventBus.getDefault().post(new OrderStatusRefreshBean(true));
        EventBus.getDefault().post(new OffLineOrderRefreshBean(true));
        finish();
    }

    /**
     * Writes the returned URL into the slot that onActivityResult recorded before the upload
     * started.
     */
    @Override
    public void onUploadSuccess(FileUploadBean data) {
        // An empty URL, or no upload slot recorded, changes nothing.
        if (!TextUtils.isEmpty(data.getUrl()) && this.uploadingViewId != 0) {
            ((CameraImgSelectView)findViewByIdCached(this.uploadingViewId)).setImgUrl(data.getUrl());
        }
    }

    /**
     * Copies a saved survey back into the form. The order-type sections are filled only for the
     * matching order flag.
     */
    @Override
    public void onLoadSurveyInfoSuccess(SurveyInfoBean data) {
        // The completion time is overwritten only when the saved value is positive. Otherwise the
        // current time that initData put in stays.
        if (data.getCompleteTime() > 0) {
            DesSelectLableView tvKcTime = (DesSelectLableView)findViewByIdCached(R.id.tvKcTime);
            Long completeTime = data.getCompleteTime();

            String strFormat = "";
            if (completeTime != null && completeTime.longValue() != 0) {
                strFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(completeTime);
                Intrinsics.checkNotNullExpressionValue(strFormat, "SimpleDateFormat(\"yyyy-M\u2026ale.CHINESE).format(time)");
            }
            tvKcTime.setContent(strFormat);
        }
        ((EdtWithWordCountTipView)findViewByIdCached(R.id.edtMark)).setContent(data.getRemarks());
        ((DesSelectLableView)findViewByIdCached(R.id.dsZzType)).setContent(data.getHomeType());
        ((RadioBtnView)findViewByIdCached(R.id.swtchBz)).setChecked(data.isBz() == 1);
        // The bz-time field follows the saved isBz flag, so it is hidden unless isBz is 1.
        if (!((RadioBtnView)findViewByIdCached(R.id.swtchBz)).checked) {
            findViewByIdCached(R.id.dsBzTime).setVisibility(View.GONE);
        } else {
            findViewByIdCached(R.id.dsBzTime).setVisibility(View.VISIBLE);
        }
        // The rejection reason is shown only in status 11000 and only when the reason text is not
        // empty.
        if (this.orderStatus == 11000 && !TextUtils.isEmpty(data.getKanChaBoHui())) {
            findViewByIdCached(R.id.tvReject).setVisibility(View.VISIBLE);
            ((TextView)findViewByIdCached(R.id.tvReject)).setText(TextUtils.isEmpty(data.getKanChaBoHui()) ? "驳回原因：暂无" : DrmHelper.newBuilderString("驳回原因：").append(data.getKanChaBoHui()).toString());
        }
        // A null or 0 bzTime clears the field to an empty string.
        DesSelectLableView dsBzTime = (DesSelectLableView)findViewByIdCached(R.id.dsBzTime);
        Long bzTime = data.getBzTime();
        String str = "";
        if (bzTime != null && bzTime.longValue() != 0) {
            String strFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(bzTime);
            Intrinsics.checkNotNullExpressionValue(strFormat2, "SimpleDateFormat(\"yyyy-M\u2026ale.CHINESE).format(time)");
            str = strFormat2;
        }
        dsBzTime.setContent(str);
        ((CameraImgSelectView)findViewByIdCached(R.id.cisKc)).setImgUrl(data.getFileComfire());
        ((CameraImgSelectView)findViewByIdCached(R.id.cisMz)).setImgUrl(data.getAgreementImg());
        // swtchAz is set only when a result is saved. Its check ignores case, and any other text
        // leaves the switch unchecked.
        if (!TextUtils.isEmpty(data.getKanchaResult())) {
            ((RadioBtnView)findViewByIdCached(R.id.swtchAz)).setChecked(StringsKt.equals(data.getKanchaResult(), "可以安装", false));
        }
        // Chery data sets switchLz from needStake, the carport label and the receipt image.
        if (this.isCheryOrder) {
            ((RadioBtnView)findViewByIdCached(R.id.switchLz)).setChecked(data.getNeedStake() == 1);
            if (!TextUtils.isEmpty(data.getCarportStatus())) {
                DesSelectLableView selectCwzkType = (DesSelectLableView)findViewByIdCached(R.id.selectCwzkType);
                String carportStatus = data.getCarportStatus();
                String statusText;
                if (!TextUtils.isEmpty(carportStatus)) {
                    // Each check uses contains and runs in this order, so the first digit that
                    // matches wins. For example, "25" shows the second label and "12" the first.
                    // Text with none of 1 to 5 shows the last label.
                    if (carportStatus.contains("1")) {
                        statusText = "产权固定";
                    } else if (carportStatus.contains("2")) {
                        statusText = "长租固定";
                    } else if (carportStatus.contains("3")) {
                        statusText = "办公地车位";
                    } else if (carportStatus.contains("4")) {
                        statusText = "自家工厂";
                    } else if (carportStatus.contains("5")) {
                        statusText = "无固定车位";
                    } else {
                        statusText = "其他";
                    }
                } else {
                    statusText = "其他";
                }
                selectCwzkType.setContent(statusText);
            }
            ((CameraImgSelectView)findViewByIdCached(R.id.imgBzhzxx)).setImgUrl(data.getReceiptImg());
        }
        // BYD data drives the self-pick switch and fields. isSelfPick is set true here, and it is
        // never set back to false in this method.
        if (this.isBydOrder) {
            if (data.getSelfPick() == 1) {
                ((RadioBtnView)findViewByIdCached(R.id.switchZtz)).setChecked(true);
                this.isSelfPick = true;
            } else {
                ((RadioBtnView)findViewByIdCached(R.id.switchZtz)).setChecked(false);
            }
            // Runs after isSelfPick is updated, so the install fields hide or show to match the
            // saved value.
            updateSelfPickVisibility();
            ((RadioBtnView)findViewByIdCached(R.id.switchZtz)).setEnable(!data.isCloseSelfPick());
            // The self-pick fields follow the switch as it now stands. If isCloseSelfPick is set,
            // the user cannot change it.
            updateSelfPickFields(((RadioBtnView)findViewByIdCached(R.id.switchZtz)).checked);
            ((DesSelectLableView)findViewByIdCached(R.id.selectCdzbm)).setContent(data.getWallboxCode());
            ((CameraImgSelectView)findViewByIdCached(R.id.imgZtzsqd)).setImgUrl(data.getSelfPickImage());
            ((CameraImgSelectView)findViewByIdCached(R.id.imgCdzxlmzp)).setImgUrl(data.getPileSequenceImage());
            ((CameraImgSelectView)findViewByIdCached(R.id.imgXsz)).setImgUrl(data.getDrivingLicenseImage());
        }
    }

    /**
     * Hides the install fields when isSelfPick is true and shows them otherwise. When they are
     * shown, dsBzTime appears only if swtchBz is checked. In that case an unchecked switch leaves
     * dsBzTime as it was.
     */
    public final void updateSelfPickVisibility() {
        if (this.isSelfPick) {
            findViewByIdCached(R.id.swtchAz).setVisibility(View.GONE);
            findViewByIdCached(R.id.dsZzType).setVisibility(View.GONE);
            findViewByIdCached(R.id.swtchBz).setVisibility(View.GONE);
            findViewByIdCached(R.id.dsBzTime).setVisibility(View.GONE);
        } else {
            findViewByIdCached(R.id.swtchAz).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.dsZzType).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.swtchBz).setVisibility(View.VISIBLE);
            if (((RadioBtnView)findViewByIdCached(R.id.swtchBz)).checked) {
                findViewByIdCached(R.id.dsBzTime).setVisibility(View.VISIBLE);
            }
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so both photo slots hide for self-pick orders.
        findViewByIdCached(R.id.cisKc).setVisibility(this.isSelfPick ? 8 : 0);
        findViewByIdCached(R.id.cisMz).setVisibility(this.isSelfPick ? 8 : 0);
    }

    public final void showLocationResult(boolean success) {
        // The form is enabled or disabled before the banner is drawn. A failed or missing location
        // therefore always locks input. In the read-only statuses the form stays locked whatever
        // the result.
        if (!(this.orderStatus == 10900 || this.orderStatus == 10600 || this.orderStatus == 10700 || this.orderStatus == 10800)) {
            setFormEnabled(success);
        }
        // A missing location sets the failure icon and clears the tip text. The success branch
        // below can still overwrite both.
        if (App.locationInfo == null) {
            ((ImageView)findViewByIdCached(R.id.ivLocaTip)).setImageResource(R.drawable.ic_location_fail);
            ((TextView)findViewByIdCached(R.id.tvLocaTip)).setText("");
            findViewByIdCached(R.id.tvRefresh).setVisibility(View.VISIBLE);
        }
        if (!success) {
            ((ImageView)findViewByIdCached(R.id.ivLocaTip)).setImageResource(R.drawable.ic_location_fail);
            ((TextView)findViewByIdCached(R.id.tvLocaTip)).setText("定位失败");
            ((TextView)findViewByIdCached(R.id.tvLocaTip)).setTextColor(getColor(R.color.text_location_fail));
            findViewByIdCached(R.id.tvRefresh).setVisibility(View.VISIBLE);
            // The message is the prefix, then contactAddress, then the suffix.
            String strAppendTwo = Utils.appendTwo(new StringBuilder().append("您当前不是处在"), this.contactAddress, "定位范围内，不符合提交勘测信息要求，请前往订单地址指定范围内提交");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strAppendTwo);
            // Style 1 is bold. The span starts at 7, the length of the prefix, and ends after the
            // address, so only the address is bold. With a 4-character address the span covers 7
            // to 11. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
            spannableStringBuilder.setSpan(new StyleSpan(1), 7, new StringBuilder().append("您当前不是处在").append(this.contactAddress).toString().length(), 17);
            ((TextView)findViewByIdCached(R.id.tvLocaDes)).setText(spannableStringBuilder);
            ((TextView)findViewByIdCached(R.id.tvLocaDes)).setText(spannableStringBuilder);
        } else {
            ((ImageView)findViewByIdCached(R.id.ivLocaTip)).setImageResource(R.drawable.ic_location_success);
            ((TextView)findViewByIdCached(R.id.tvLocaTip)).setText("定位成功");
            ((TextView)findViewByIdCached(R.id.tvLocaTip)).setTextColor(getColor(R.color.color_success));
            findViewByIdCached(R.id.tvRefresh).setVisibility(View.GONE);
            String strAppendTwo2 = Utils.appendTwo(new StringBuilder().append("您当前处在"), this.contactAddress, "定位范围内，符合提交勘测信息要求");
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(strAppendTwo2);
            // The same bold span as above, but the shorter success prefix has 5 characters, so the
            // span starts at 5.
            spannableStringBuilder2.setSpan(new StyleSpan(1), 5, new StringBuilder().append("您当前处在").append(this.contactAddress).toString().length(), 17);
            ((TextView)findViewByIdCached(R.id.tvLocaDes)).setText(spannableStringBuilder2);
            ((TextView)findViewByIdCached(R.id.tvLocaDes)).setText(spannableStringBuilder2);
        }
        // The banner becomes visible only after its icon, tip and message are set.
        findViewByIdCached(R.id.rlLocaTip).setVisibility(View.VISIBLE);
    }

    /**
     * Validates the form when btnAdd is clicked and submits it, asking for confirmation first in
     * one case.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The checks run in order, and only the first failing one shows its toast. The completion
        // time comes first, then the home type and bz time, which only non-self-pick orders need.
        // After those come the four BYD self-pick fields.
        if (Intrinsics.areEqual(view, (Button)findViewByIdCached(R.id.btnAdd))) {
            boolean z = true;
            if (Utils.isViewEmpty((DesSelectLableView)findViewByIdCached(R.id.tvKcTime))) {
                UiHelper.showToast(this, "请选择勘测完成时间");
                z = false;
            } else if (!this.isSelfPick && TextUtils.isEmpty(((DesSelectLableView)findViewByIdCached(R.id.dsZzType)).getContent())) {
                UiHelper.showToast(this, "请选择住宅类型");
                z = false;
            } else if (!this.isSelfPick && ((RadioBtnView)findViewByIdCached(R.id.swtchBz)).checked && Utils.isViewEmpty((DesSelectLableView)findViewByIdCached(R.id.dsBzTime))) {
                UiHelper.showToast(this, "请选择电力报装时间");
                z = false;
            } else if (this.isBydOrder && ((RadioBtnView)findViewByIdCached(R.id.switchZtz)).checked) {
                if (Utils.isViewEmpty((DesSelectLableView)findViewByIdCached(R.id.selectCdzbm))) {
                    UiHelper.showToast(this, "请选择充电桩编码");
                    z = false;
                } else if (TextUtils.isEmpty(((CameraImgSelectView)findViewByIdCached(R.id.imgZtzsqd)).getImgUrl())) {
                    UiHelper.showToast(this, "请上传自提桩申请单");
                    z = false;
                } else if (TextUtils.isEmpty(((CameraImgSelectView)findViewByIdCached(R.id.imgCdzxlmzp)).getImgUrl())) {
                    UiHelper.showToast(this, "请上传充电桩序列码照片");
                    z = false;
                } else if (TextUtils.isEmpty(((CameraImgSelectView)findViewByIdCached(R.id.imgXsz)).getImgUrl())) {
                    UiHelper.showToast(this, "请上传行驶证/购车发票照片");
                    z = false;
                }
            }
            // The survey photo check runs only if every earlier check passed. A self-pick order
            // skips it.
            if (z && !this.isSelfPick && TextUtils.isEmpty(((CameraImgSelectView)findViewByIdCached(R.id.cisKc)).getImgUrl())) {
                UiHelper.showToast(this, "请上传勘测确认书照片");
                z = false;
            }
            if (z) {
                // The form submits at once when the self-pick switch is off or the status is
                // 11000. Otherwise a confirm dialog must be accepted first. Cancel does nothing
                // and keeps the form open.
                if (!((RadioBtnView)findViewByIdCached(R.id.switchZtz)).checked || this.orderStatus == 11000) {
                    submitSurveyInfo();
                } else {
                    new ConfirmDialog().build(this, "您选择的是自提桩，不需要填写安装信息，可直接提交审核，提交审核后【客户自提桩】不可修改，是否确认提交审核", "提交", "取消", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AddSurveyInfoActivity.this.submitSurveyInfo();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, false).show();
                }
            }
        }
    }

    /**
     * Turns the form widgets on or off together. The BYD self-pick fields take the opposite value
     * through setDisplay, and the submit button is hidden while the form is disabled.
     */
    public final void setFormEnabled(boolean enable) {
        ((CameraImgSelectView)findViewByIdCached(R.id.cisKc)).setEnable(enable);
        ((CameraImgSelectView)findViewByIdCached(R.id.cisMz)).setEnable(enable);
        ((DesSelectLableView)findViewByIdCached(R.id.dsZzType)).setViewEnable(enable);
        ((DesSelectLableView)findViewByIdCached(R.id.dsBzTime)).setViewEnable(enable);
        ((EdtWithWordCountTipView)findViewByIdCached(R.id.edtMark)).setViewEnable(enable);
        ((RadioBtnView)findViewByIdCached(R.id.switchZtz)).setEnable(enable);
        ((RadioBtnView)findViewByIdCached(R.id.swtchBz)).setEnable(enable);
        ((RadioBtnView)findViewByIdCached(R.id.swtchAz)).setEnable(enable);
        ((DesSelectLableView)findViewByIdCached(R.id.selectCdzbm)).setDisplay(!enable);
        ((CameraImgSelectView)findViewByIdCached(R.id.imgZtzsqd)).setDisplay(!enable);
        ((CameraImgSelectView)findViewByIdCached(R.id.imgCdzxlmzp)).setDisplay(!enable);
        ((CameraImgSelectView)findViewByIdCached(R.id.imgXsz)).setDisplay(!enable);
        ((DesSelectLableView)findViewByIdCached(R.id.tvKcTime)).setViewEnable(enable);
        ((DesBlackLableView)findViewByIdCached(R.id.tvSmTime)).setGrayLable(!enable);
        // 0 is View.VISIBLE and 8 is View.GONE.
        findViewByIdCached(R.id.btnAdd).setVisibility(enable ? 0 : 8);
    }

    /**
     * Handles the picker result. It takes the path of the picked image, chooses the target slot
     * from the selection flags and starts an upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 with RESULT_OK (-1) and non-null data goes on. Anything else
        // returns without touching any state.
        if (data == null || resultCode != -1 || requestCode != 100) {
            return;
        }

        // If the picker returns several items, only the last item's path is kept. An empty list
        // leaves the path as an empty string.
        String str = "";

        Iterator<LocalMedia> it = PictureSelector.obtainSelectorList(data).iterator();
        while (it.hasNext()) {
            LocalMedia next = it.next();
            Uri uriParse = Uri.parse(next.getPath());
            Intrinsics.checkNotNullExpressionValue(uriParse, "parse(item.path)");
            str = resolvePathFromUri(uriParse, data);
        }
        // An upload is started only when some selection flag is set. Only the first set flag is
        // honoured, in the fixed order Kc, Mz, Bzhz, Ztz, Cdz, Xsz.
        if (this.isSelectingKcImg || this.isSelectingMzImg || this.isSelectingBzhzImg || this.isSelectingZtzImg || this.isSelectingCdzImg || this.isSelectingXszImg) {
            this.uploadingViewId = this.isSelectingKcImg ? R.id.cisKc : this.isSelectingMzImg ? R.id.cisMz
                    : this.isSelectingBzhzImg ? R.id.imgBzhzxx : this.isSelectingZtzImg ? R.id.imgZtzsqd
                    : this.isSelectingCdzImg ? R.id.imgCdzxlmzp : R.id.imgXsz;
            // The upload starts after uploadingViewId is set, so its result lands in the chosen
            // slot.
            uploadImage(str);
        }
    }

    /**
     * Compresses the image, then uploads a single multipart part. The result arrives in
     * onUploadSuccess.
     */
    public final void uploadImage(String imgPath) {
        // Nothing is sent if compression yields no file, or if the file is not a regular existing
        // file.
        File fileCompressImageFile = ImageCompressor.compressImageFile(imgPath);
        if (fileCompressImageFile != null && fileCompressImageFile.isFile() && fileCompressImageFile.exists()) {
            List<MultipartBody.Part> imageParts = OrderUtils.createImageParts(fileCompressImageFile);
            Intrinsics.checkNotNullExpressionValue(imageParts, "getMultipartBody(imgFile)");
            // Only the first multipart part is sent. Any further parts are ignored.
            if (!imageParts.isEmpty()) {
                BaseNetworkPresenter basePresenter = this.presenter;
                Intrinsics.checkNotNull(basePresenter);
                ModelPresenter surveyPresenter = (ModelPresenter)basePresenter;
                MultipartBody.Part part = imageParts.get(0);
                Intrinsics.checkNotNullParameter(part, "param");
                SubmitView2 surveyView = surveyPresenter.getView();
                if (surveyPresenter.model != null && surveyView != null && surveyPresenter.canRequest(surveyView)) {
                    ApiService model = surveyPresenter.model;
                    Intrinsics.checkNotNull(model);
                    StrApiRepository1 surveyModel = (StrApiRepository1)model;
                    surveyModel.subscribe(surveyModel.apiService.uploadFile(part), new StringCallbackSubscriber(new FileUploadCallback(surveyView)));
                }
            }
        }
    }

    /**
     * Detaches both extra presenters after the base class teardown. It throws if initData never
     * created them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OrderDetailPresenter orderPresenter = this.orderDetailPresenter;
        if (orderPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOrderDetailPresenter");
            throw null;
        }
        orderPresenter.detachView();
        BaseNetworkPresenter<LocationCheckView> checkPresenter = this.locationCheckPresenter;
        if (checkPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLocationCheckPresenter");
            throw null;
        }
        checkPresenter.detachView();
    }

    /**
     * Shows the order-loading error as a toast.
     */
    @Override
    public void onLoadOrderInfoError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        showToast(error);
    }

    /**
     * Empty or null errors are dropped without a toast.
     */
    @Override
    public void onRequestError(String error) {
        if (!TextUtils.isEmpty(error)) {
            Intrinsics.checkNotNull(error);
            showToast(error);
        }
    }

    /**
     * Marks the location as checked before the banner is drawn, so the flag is set whatever the
     * result.
     */
    @Override
    public void updateLocationStatus(boolean success) {
        this.isLocationChecked = true;
        showLocationResult(success);
    }

    /**
     * Stores the address for the location banner. It then decides whether this order needs the
     * distance check and the face check.
     */
    @Override
    public void showOrderDetail(OrderBean orderBean) {
        this.contactAddress = orderBean.getContactAddress();
        this.enablePersonGroup = orderBean.getEnablePersonGroup();
        if (orderStatus != 11000) {
            orderBean.isLocation();
        }
        // A flag of 1 starts the distance check. Any other value skips it and counts the location
        // as checked.
        if (orderBean.getCanSubmitCompleteOrderVerifyLatitudeLongitude() == 1) {
            requestLocationCheck();
        } else {
            this.isLocationChecked = true;
        }
        // A flag of 1 opens FaceVerifyActivity with useFor set to 1. doFaceVeriQuit and
        // onFaceVerify handle the events it sends back.
        if (orderBean.getCanSubmitCompleteOrderVerifyFaceRecognition() == 1) {
            Intent intent = new Intent(this, FaceVerifyActivity.class);
            intent.putExtra("useFor", 1);
            startActivity(intent);
        }
    }

    /**
     * Stores the received list and, if selectedCdzId is set, shows the code of the matching entry.
     */
    @Override
    public void onCdzInfoList(List<CdzInfoBean> cdzInfoBeanArrayList) {
        if (cdzInfoBeanArrayList == null) {
            return;
        }
        // Appends instead of replacing, so the search below can also match entries from earlier
        // deliveries.
        this.cdzInfoList.addAll(cdzInfoBeanArrayList);
        if (this.cdzInfoList.isEmpty() || this.selectedCdzId == 0) {
            return;
        }
        Iterator<CdzInfoBean> it = this.cdzInfoList.iterator();
        while (it.hasNext()) {
            CdzInfoBean next = it.next();
            // Stops at the first entry whose id matches. If nothing matches, the field is left as
            // it was.
            if (next.getId() == this.selectedCdzId) {
                ((DesSelectLableView)findViewByIdCached(R.id.selectCdzbm)).setContent(next.getElecInNewNo());
                return;
            }
        }
    }

    /**
     * Receives the location refresh event on the main thread. A refresh request re-runs the
     * distance check, and any other result shows its error text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doLocationReresh(LocationRefreshBean result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.isRefresh()) {
            requestLocationCheck();
            return;
        }
        String errInfo = result.getErrInfo();
        Intrinsics.checkNotNullExpressionValue(errInfo, "result.errInfo");
        showToast(errInfo);
    }

    /**
     * Closes this screen when the face check reports that the user quit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doFaceVeriQuit(FaceVerifyQuitBean result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.isQuit()) {
            finish();
        }
    }

    /**
     * Marks the four self-pick fields as required and shows them when the argument is true. When
     * it is false, it clears their required marks and hides them.
     */
    public final void updateSelfPickFields(boolean isSelfPick) {
        ((DesSelectLableView)findViewByIdCached(R.id.selectCdzbm)).setRequire(isSelfPick);
        ((CameraImgSelectView)findViewByIdCached(R.id.imgZtzsqd)).setRequire(isSelfPick);
        ((CameraImgSelectView)findViewByIdCached(R.id.imgCdzxlmzp)).setRequire(isSelfPick);
        ((CameraImgSelectView)findViewByIdCached(R.id.imgXsz)).setRequire(isSelfPick);

        if (isSelfPick) {
            findViewByIdCached(R.id.selectCdzbm).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.imgZtzsqd).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.imgCdzxlmzp).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.imgXsz).setVisibility(View.VISIBLE);
        } else {
            findViewByIdCached(R.id.selectCdzbm).setVisibility(View.GONE);
            findViewByIdCached(R.id.imgZtzsqd).setVisibility(View.GONE);
            findViewByIdCached(R.id.imgCdzxlmzp).setVisibility(View.GONE);
            findViewByIdCached(R.id.imgXsz).setVisibility(View.GONE);
        }
    }

    /**
     * Clears every selection flag so the next upload is started for a single view.
     */
    public final void resetUploadFlags() {
        this.isSelectingKcImg = false;
        this.isSelectingBzhzImg = false;
        this.isSelectingMzImg = false;
        this.isSelectingZtzImg = false;
        this.isSelectingCdzImg = false;
        this.isSelectingXszImg = false;
    }

    /**
     * Shows a toast when the face check succeeds. A failed check does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFaceVerify(FaceVerifyResultBean result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.isSuccess()) {
            UiHelper.showToast(this, "身份校验成功");
        }
    }
}
