package com.mellezo.kdntfwb.ui.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.ui.e_2;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.CdzInfoBean;
import com.mellezo.kdntfwb.bean.CheryMaterialParamsBean;
import com.mellezo.kdntfwb.bean.CompleteOrderInfoBean;
import com.mellezo.kdntfwb.bean.FileUploadBean;
import com.mellezo.kdntfwb.bean.MaterialInfoBean;
import com.mellezo.kdntfwb.bean.MaterialInfoListBean;
import com.mellezo.kdntfwb.bean.OrderBean;
import com.mellezo.kdntfwb.bean.OrderMaterialBean;
import com.mellezo.kdntfwb.bean.SubmitMaterialBean;
import com.mellezo.kdntfwb.event.AddCompleteOrderEvent;
import com.mellezo.kdntfwb.event.FaceVerifyResultBean;
import com.mellezo.kdntfwb.event.LocationRefreshBean;
import com.mellezo.kdntfwb.event.OffLineOrderRefreshBean;
import com.mellezo.kdntfwb.event.OrderStatusRefreshBean;
import com.mellezo.kdntfwb.event.OrderSubmitCloseBean;
import com.mellezo.kdntfwb.ui.bill.PayQRCodeActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesInputLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.GroupCameraImgSelectView;
import com.mellezo.kdntfwb.weight.RadioBtnView;
import com.mellezo.kdntfwb.weight.SpanTvLableView;
import com.mellezo.kdntfwb.weight.VideoSelectView;

import app.api.StringCallbackSubscriber;
import app.api.StrApiRepository1;

import app.presenter.BaseNetworkPresenter;
import app.presenter.CdzListCallback;
import app.presenter.CompleteOrderCallback;
import app.presenter.FileUploadCallback;
import app.presenter.SimpleBooleanCallback;
import app.presenter.MaterialListCallback;
import app.presenter.OrderDetailCallback;
import app.presenter.OrderCallback;
import app.presenter.OrderPresenter;
import app.presenter.UploadProgressCallback;

import app.view.DataView;

import app.listener.DrmHelper;
import app.listener.Utils;

import app.order.listener.AddCompleteOrderListener;
import app.order.listener.CompleteOrderActionCallback;
import app.order.listener.OrderActionClickListener;

import app.order.util.ImageCompressor;
import app.order.util.OrderUtils;
import util.GlideEngine;
import app.order.util.ProgressRequestBody;
import app.order.util.UiHelper;

import app.network.ApiServiceHolder;

import callback.SpanExplanListener;

import kotlin.text.StringsKt;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AddCompleteOrderActivity extends BaseActivity implements DataView {
    public static final int NO_FLAG = 0;
    /**
     * These five are filled in two places: from the saved order materials in
     * showCompleteOrderInfo, and from the service's material list in onMaterialListLoaded.
     * For the cable and breaker a matching list bean wins whichever arrives first; for the other
     * three whichever runs last wins. buildSubmitParams submits only the materials that are
     * non-null here.
     */
    public MaterialInfoBean lineMaterial;
    public MaterialInfoBean breakerMaterial;
    public MaterialInfoBean poleMaterial;
    public MaterialInfoBean leakProofBoxMaterial;
    public MaterialInfoBean protectionBoxMaterial;

    /**
     * Read from the orderStatus extra with default 0. initViews derives isEditableStatus from it,
     * only 10500 gets the offline-upload action on tvRight, and showOrderInfo shows the reject
     * reason only for 11000.
     */
    public int orderStatus;
    public boolean isFromOrder = true;
    /**
     * The order this screen works on, read from the orderId extra with default 0. It is used for
     * the detail, completion, pile-list and distance requests and for the marked photo upload, and
     * it is sent as orderId only while completeId is still 0.
     */
    public long orderId;
    /**
     * From the key_isCheryOrder extra. When true, initViews reveals the switch, score and extra
     * material sections, checkSubmitValid adds the score and material pairing checks, and
     * buildSubmitParams adds the evaluation fields and the appKdOrderMaterialQiruiParams list.
     */
    public boolean isCheryOrder;
    /**
     * isEditableStatus is set once in initViews and is always the first argument when
     * setPageEditable is called with it. locationRequired becomes true when the order's isLocation
     * value is 0, and only with it true and isEditableStatus false does a location refresh call
     * getDistanceByService.
     */
    public boolean isEditableStatus, locationRequired;
    /**
     * Copied from the order detail in showOrderInfo; it stays true until that detail arrives.
     */
    public boolean enablePersonGroup = true;
    /**
     * Each flag marks one photo slot as the target of the pending picker result. onActivityResult
     * starts an upload for each flag that is set. So exactly one flag should be set at a time,
     * after resetUploadFlags.
     */
    public boolean uploadAzqrs, uploadSgxl, uploadYssd, uploadYsmd, uploadXlm,
            uploadCdzjx, uploadRzhz, uploadGjt, uploadWxzm, uploadZxsf,
            uploadDydhldy, uploadDydhddy, uploadFqdlbz, uploadTjfz,
            uploadDydzm, uploadLbsd, uploadLbsdhd, uploadLbxd, uploadLbxdhd,
            uploadLbxdld, uploadJdx, uploadSc, uploadCzbdxxysd;
    /**
     * The two group flags behave unlike the single-slot flags: with either set, onActivityResult
     * uploads every picked path into that group and skips the whole single-slot chain for that
     * result.
     */
    public boolean uploadGisAddMore, uploadGisAddRoads;
    /** The image slot whose upload was started last; 0 when no upload has been started. */
    private int uploadingViewId;

    /**
     * completeId stays 0 until a saved completion record is seen in showOrderInfo or
     * onOrderDetailRefreshed, and buildSubmitParams switches its id fields on it. evaluateNum
     * holds the score, restored only from a saved value above 0. elecId is the chosen pile's id,
     * which onCdzListLoaded uses to fill the pile name and code rows.
     */
    public int completeId, evaluateNum, elecId, selectIndex;
    /**
     * Taken from the order detail. It is the keyWords filter of the material-list request and is
     * sent as kdServiceId in every submission map.
     */
    public long kdServiceId;
    /**
     * The order id stored inside the saved completion record; once completeId is non-zero
     * buildSubmitParams sends it as orderId in place of the screen's orderId.
     */
    public long kdOrderId;
    /**
     * Starts empty so the location messages in updateLocationStatus can be built before the order
     * detail arrives; it is the part of those messages set in bold.
     */
    public String contactAddress = "";

    /**
     * Piles returned by the listElecInByWorkerOrder request. onCdzListLoaded appends each response
     * to this list, so a second load adds to the earlier entries instead of replacing them.
     */
    public ArrayList<CdzInfoBean> cdzList = new ArrayList<>();
    /**
     * Cable and breaker entries from the service's material list, collected by
     * onMaterialListLoaded through a substring test on the type name. Unlike the pole and the two
     * boxes, which keep only the last entry of their kind, these two kinds keep every matching
     * entry.
     */
    public ArrayList<MaterialInfoBean> lineMaterialList = new ArrayList<>(),
            breakerMaterialList = new ArrayList<>();
    /**
     * The saved kdMaterialInfoId of the cable and of the breaker, set in showCompleteOrderInfo.
     * Both are 0 until then, so a list that arrives first is compared against 0 by
     * applySavedMaterialMatch.
     */
    public int lineMaterialId, breakerMaterialId;
    /**
     * The last non-empty material list. showCompleteOrderInfo reads it to run the saved-id match
     * when the list arrived before the saved materials; an empty or null response leaves it as it
     * was.
     */
    private MaterialInfoListBean materialListBean;

    /**
     * Id-to-view cache behind findViewByIdCached. A LinkedHashMap keeps insertion order, entries
     * live as long as the activity, and only non-null views are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_complete_order;
    }

    /**
     * Every view access in this class goes through this lookup, including the many repeated
     * lookups of the same id inside one method, so after the first call each one is a map read.
     */
    @Override
    public View findViewByIdCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // A lookup that returns null is not cached, so an id absent from the layout is searched
        // again on every call, and callers that cast the result receive null.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Every request in this class casts presenter to OrderPresenter, so that cast holds only while
     * this factory returns an OrderPresenter.
     */
    @Override public BaseNetworkPresenter createPresenter() { return new OrderPresenter(); }

    @Override public void initData() {
        // Two independent requests start here, first the order detail and then the saved
        // completion data. Each runs only when the presenter has a model and a view and its own
        // pre-request check passes, so one request can be skipped while the other still goes out.
        OrderPresenter orderPresenter = (OrderPresenter) presenter;
        long id = this.orderId;
        DataView dataView = orderPresenter.getView();
        if (orderPresenter.model != null && dataView != null && orderPresenter.beforeRequest(dataView)) {
            StrApiRepository1 model = (StrApiRepository1) orderPresenter.model;
            OrderDetailCallback callback = new OrderDetailCallback(orderPresenter, dataView);
            model.execute(model.apiService.fetchOrderDetail(id), new StringCallbackSubscriber(callback));
        }
        OrderPresenter infoPresenter = (OrderPresenter) presenter;
        long infoOrderId = this.orderId;
        DataView infoView = infoPresenter.getView();
        if (infoPresenter.model != null && infoView != null && infoPresenter.beforeRequestWithFlag(infoView, false)) {
            StrApiRepository1 model = (StrApiRepository1) infoPresenter.model;
            CompleteOrderCallback callback = new CompleteOrderCallback(infoPresenter, infoView);
            model.execute(model.apiService.fetchOrderCompletion(infoOrderId), new StringCallbackSubscriber(callback));
        }
        // Example images come from the global App.sampleImgBean. When it is null none of the 23
        // single photo slots gets an example URL; otherwise each slot gets the example for its own
        // field, the same pairing showOrderInfo uses for the saved URLs.
        if (App.sampleImgBean != null) {
            ((CameraImgSelectView) findViewByIdCached(R.id.cisAzqrs)).setExampleUrl(App.sampleImgBean.getAzConfimImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisSgxl)).setExampleUrl(App.sampleImgBean.getAzLineImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisYssd)).setExampleUrl(App.sampleImgBean.getLineStartImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisYsmd)).setExampleUrl(App.sampleImgBean.getLineEndImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisXlm)).setExampleUrl(App.sampleImgBean.getElecNoImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisCdzjx)).setExampleUrl(App.sampleImgBean.getElecLineImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisRzhz)).setExampleUrl(App.sampleImgBean.getZhUserImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisGjt)).setExampleUrl(App.sampleImgBean.getMtImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisWxzm)).setExampleUrl(App.sampleImgBean.getWxNoImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisZxsf)).setExampleUrl(App.sampleImgBean.getAddFeeImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisDydhldy)).setExampleUrl(App.sampleImgBean.getZeroVoltageImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisDydhddy)).setExampleUrl(App.sampleImgBean.getGroundVoltageImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisFqdlbz)).setExampleUrl(App.sampleImgBean.getDisclaimersImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisTjfz)).setExampleUrl(App.sampleImgBean.getLoadConfirmationImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisDydzm)).setExampleUrl(App.sampleImgBean.getPowerSupplyImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbsd)).setExampleUrl(App.sampleImgBean.getFireZeroResistanceImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbsdhd)).setExampleUrl(App.sampleImgBean.getFireGroundResistanceImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxd)).setExampleUrl(App.sampleImgBean.getFireZeroVoltageImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxdhd)).setExampleUrl(App.sampleImgBean.getFireGroundVoltageImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxdld)).setExampleUrl(App.sampleImgBean.getZeroGroundVoltageImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisJdx)).setExampleUrl(App.sampleImgBean.getGroundWireImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisSc)).setExampleUrl(App.sampleImgBean.getTrialChargeImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.imgCzbdxxysd)).setExampleUrl(App.sampleImgBean.getCarConnectorBindImag());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE) @Override public void initViews() {
        setLightStatusBar();
        requestLocationPermission("提交工单需要获取您当前位置，是否授权？");
        // Without extras orderId and orderStatus stay 0, isFromOrder keeps true and isCheryOrder
        // keeps false; status 0 makes isEditableStatus true.
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            orderId = bundle.getLong("orderId", 0);
            orderStatus = bundle.getInt("orderStatus", 0);
            isFromOrder = bundle.getBoolean("isFromOrder", true);
            isCheryOrder = bundle.getBoolean("key_isCheryOrder", false);
        }
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Statuses 10500 and 11000 are the ones that can still be filled in
        this.isEditableStatus = orderStatus != 10500 && orderStatus != 11000;

        if (isEditableStatus) {
            ((TextView) findViewByIdCached(R.id.tvTitle)).setText("竣工单");
        } else {
            ((TextView) findViewByIdCached(R.id.tvTitle)).setText("竣工单填写");
        }
        // Only status 10500 gives tvRight its text, its visibility and the offline-upload click
        // action. onFaceVerify can later show or hide this same view for any status.
        if (orderStatus == 10500) {
            ((TextView) findViewByIdCached(R.id.tvRight)).setText("离线上传");
            findViewByIdCached(R.id.tvRight).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.tvRight).setOnClickListener(new OrderActionClickListener(this, 0));
        }
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);

        ((DesSelectLableView)findViewByIdCached(R.id.dlAzTime)).setOnLableSelectListener(new CompleteOrderActionCallback(this, 5));
        // The install time defaults to the current time in the yyyy-MM-dd HH:mm:ss pattern.
        // showOrderInfo overwrites it with the saved completeTime, or with an empty string when
        // the saved value is null or 0.
        Long currentTime = System.currentTimeMillis();
        String currentTimeText;
        if (currentTime != null && currentTime.longValue() != 0L) {
            currentTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(currentTime);
        } else {
            currentTimeText = "";
        }
        ((DesSelectLableView)findViewByIdCached(R.id.dlAzTime)).setContent(currentTimeText);
        ((DesSelectLableView)findViewByIdCached(R.id.dlQdType)).setOnLableSelectListener(new AddCompleteOrderListener(this, 10));
        ((DesSelectLableView)findViewByIdCached(R.id.dlCdzbm)).setOnLableSelectListener(new CompleteOrderActionCallback(this, 15));
        ((DesSelectLableView)findViewByIdCached(R.id.dlClLineType)).setOnLableSelectListener(new AddCompleteOrderListener(this, 16));
        ((DesSelectLableView)findViewByIdCached(R.id.dlClDlqType)).setOnLableSelectListener(new CompleteOrderActionCallback(this, 18));

        ((CameraImgSelectView) findViewByIdCached(R.id.cisAzqrs)).setOnCameraImagesSelectListener(new AddCompleteOrderListener(this, 17));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisSgxl)).setOnCameraImagesSelectListener(new CompleteOrderActionCallback(this, 19));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisYssd)).setOnCameraImagesSelectListener(new AddCompleteOrderListener(this, 18));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisYsmd)).setOnCameraImagesSelectListener(new CompleteOrderActionCallback(this, 20));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisXlm)).setOnCameraImagesSelectListener(new CompleteOrderActionCallback(this, 0));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisCdzjx)).setOnCameraImagesSelectListener(new AddCompleteOrderListener(this, 0));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisRzhz)).setOnCameraImagesSelectListener(new CompleteOrderActionCallback(this, 1));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisGjt)).setOnCameraImagesSelectListener(new AddCompleteOrderListener(this, 1));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisWxzm)).setOnCameraImagesSelectListener(new CompleteOrderActionCallback(this, 2));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisZxsf)).setOnCameraImagesSelectListener(new AddCompleteOrderListener(this, 2));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisDydhldy)).setOnCameraImagesSelectListener(new CompleteOrderActionCallback(this, 3));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisDydhddy)).setOnCameraImagesSelectListener(new AddCompleteOrderListener(this, 3));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisFqdlbz)).setOnCameraImagesSelectListener(new CompleteOrderActionCallback(this, 4));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisTjfz)).setOnCameraImagesSelectListener(new AddCompleteOrderListener(this, 4));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisDydzm)).setOnCameraImagesSelectListener(new AddCompleteOrderListener(this, 5));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisLbsd)).setOnCameraImagesSelectListener(new CompleteOrderActionCallback(this, 6));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisLbsdhd)).setOnCameraImagesSelectListener(new AddCompleteOrderListener(this, 6));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxd)).setOnCameraImagesSelectListener(new CompleteOrderActionCallback(this, 7));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxdhd)).setOnCameraImagesSelectListener(new AddCompleteOrderListener(this, 7));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxdld)).setOnCameraImagesSelectListener(new CompleteOrderActionCallback(this, 8));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisJdx)).setOnCameraImagesSelectListener(new AddCompleteOrderListener(this, 8));
        ((CameraImgSelectView) findViewByIdCached(R.id.cisSc)).setOnCameraImagesSelectListener(new CompleteOrderActionCallback(this, 9));
        ((CameraImgSelectView) findViewByIdCached(R.id.imgCzbdxxysd)).setOnCameraImagesSelectListener(new AddCompleteOrderListener(this, 9));
        ((GroupCameraImgSelectView) findViewByIdCached(R.id.gisAddMore)).setOnImageSelectListener(new CompleteOrderActionCallback(this, 10));
        ((GroupCameraImgSelectView) findViewByIdCached(R.id.gisAddRoads)).setOnImageSelectListener(new CompleteOrderActionCallback(this, 11));
        // The picked video comes back to onActivityResult with request code 200.
        ((VideoSelectView) findViewByIdCached(R.id.videoSelect)).setOnVideoSelectListener(() -> Matisse.from(this).choose(MimeType.ofVideo()).forResult(200));

        // tvRight, tvRefresh and btnAdd use OrderActionClickListener with codes 0, 1 and 2. The
        // photo slots above are split between AddCompleteOrderListener and
        // CompleteOrderActionCallback, and the same integer appears with both classes, so a code
        // alone does not identify a slot.
        findViewByIdCached(R.id.tvRefresh).setOnClickListener(new OrderActionClickListener(this, 1));
        findViewByIdCached(R.id.btnSave).setOnClickListener(new e_2(this, 11));
        findViewByIdCached(R.id.btnAdd).setOnClickListener(new OrderActionClickListener(this, 2));
        // Passes locationCheck true before any location result exists. For statuses where
        // isEditableStatus is false this starts the form enabled with llBottom visible;
        // updateLocationStatus calls setPageEditable again with the real result.
        this.setPageEditable(isEditableStatus, true);

        // The AndroidX rule that registerForActivityResult must run before the activity is started
        // keeps this registration in setup. The image picker and the video picker below do not use
        // it; their results arrive in onActivityResult under request codes 100 and 200.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CompleteOrderActionCallback(this, 12));

        ((DesInputLableView) findViewByIdCached(R.id.dlClDlqNum)).setMaxNum(3);
        ((DesInputLableView) findViewByIdCached(R.id.dlClLineNum)).setMaxNum(399);
        ((DesInputLableView) findViewByIdCached(R.id.inputLz)).setMaxNum(1);
        ((DesInputLableView) findViewByIdCached(R.id.inputLbh)).setMaxNum(3);
        ((DesInputLableView) findViewByIdCached(R.id.inputBhx)).setMaxNum(1);
        // The caps set just above are starting limits: applySavedMaterialMatch lowers the cable
        // and breaker caps to the matching entry's stock, and onMaterialListLoaded does the same
        // for inputLbh. For flagged orders, llTbn starts hidden with spanTbn shown, btnSave is
        // hidden, and the extra listeners below are attached; other orders keep these views
        // without listeners.
        if (isCheryOrder) {
            findViewByIdCached(R.id.switchZx).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.llScore).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.llTbn).setVisibility(View.GONE);
            findViewByIdCached(R.id.spanTbn).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.imgCzbdxxysd).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.btnSave).setVisibility(View.GONE);

            ((RadioBtnView) findViewByIdCached(R.id.switchZx)).setOnCheckedListener(new AddCompleteOrderListener(this, 11));
            ((SpanTvLableView) findViewByIdCached(R.id.spanTbn)).setOnSpanExplanOrHideListener(new SpanExplanListener() {
                @Override
                public void onExplanOrHide(boolean isShow) {
                    // isShow true collapses llTbn and false shows it again, so the span works as a
                    // fold control for the inner-list block.
                    if (isShow) {
                        ((LinearLayout) AddCompleteOrderActivity.this.findViewByIdCached(R.id.llTbn)).setVisibility(View.GONE);
                    } else {
                        ((LinearLayout) AddCompleteOrderActivity.this.findViewByIdCached(R.id.llTbn)).setVisibility(View.VISIBLE);
                    }
                }
            });
            ((SpanTvLableView) findViewByIdCached(R.id.spanTbw)).setOnSpanExplanOrHideListener(new SpanExplanListener() {
                @Override
                public void onExplanOrHide(boolean isShow) {
                    // The same fold rule for the outer-list block: isShow true hides llTbw.
                    // showCompleteOrderInfo also collapses llTbw when the saved switch is on.
                    if (isShow) {
                        ((LinearLayout) AddCompleteOrderActivity.this.findViewByIdCached(R.id.llTbw)).setVisibility(View.GONE);
                    } else {
                        ((LinearLayout) AddCompleteOrderActivity.this.findViewByIdCached(R.id.llTbw)).setVisibility(View.VISIBLE);
                    }
                }
            });

            ((DesSelectLableView) findViewByIdCached(R.id.tbnxlPP)).setOnLableSelectListener(new CompleteOrderActionCallback(this, 13));
            ((DesSelectLableView) findViewByIdCached(R.id.tbnxlKKH)).setOnLableSelectListener(new AddCompleteOrderListener(this, 12));
            ((DesSelectLableView) findViewByIdCached(R.id.tbwxlPP)).setOnLableSelectListener(new CompleteOrderActionCallback(this, 14));
            ((DesSelectLableView) findViewByIdCached(R.id.tbwxlGG)).setOnLableSelectListener(new AddCompleteOrderListener(this, 13));
            ((DesSelectLableView) findViewByIdCached(R.id.tbwxlXlsj)).setOnLableSelectListener(new AddCompleteOrderListener(this, 14));
            ((DesSelectLableView) findViewByIdCached(R.id.tbwxlLmkw)).setOnLableSelectListener(new CompleteOrderActionCallback(this, 16));
            ((DesSelectLableView) findViewByIdCached(R.id.tbwxlZykk)).setOnLableSelectListener(new AddCompleteOrderListener(this, 15));
            ((DesSelectLableView) findViewByIdCached(R.id.selectScore)).setOnLableSelectListener(new CompleteOrderActionCallback(this, 17));
        }
    }

    /**
     * The argument is the most images the gallery lets the worker pick. The result comes back to
     * onActivityResult under request code 100, where the upload flags that are set decide which
     * slot or group receives it.
     */
    public final void openPictureSelector(int type) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(type)
                .setImageEngine(GlideEngine.InstanceHolder.INSTANCE)
                .forResult(100);
    }

    /**
     * Compresses the picked image and sends it as the multipart field named file through
     * OrderPresenter.uploadDocument. The request carries no slot, so the caller sets
     * uploadingViewId before calling and the result handlers read it.
     */
    public final void uploadImageFile(String imagePath) {
        // null (a missing, undecodable or unsaved image) uploads nothing.
        File file = ImageCompressor.compressImageFile(imagePath);
        if (file != null && file.isFile() && file.exists()) {
            MultipartBody.Part part = OrderUtils.createImagePart(file, "file");
            // A null part skips the upload without any message, so the slot simply keeps its
            // previous URL.
            if (part != null) {
                ((OrderPresenter)presenter).uploadDocument(part);
            }
        }
    }

    /**
     * Used only for the cisRzhz slot. It uploads the picked file as it is, without the compression
     * uploadImageFile applies, and a path that is not an existing file uploads nothing.
     */
    public final void uploadLocationImage(String imagePath) {
        File file = new File(imagePath);
        if (file.isFile() && file.exists()) {
            MultipartBody.Part part = OrderUtils.createImagePart(file, "file");
            if (part != null) {
                // Without App.locationInfo the image still goes up after a toast, but through the
                // plain uploadDocument path and without order id or coordinates.
                if (App.locationInfo == null) {
                    UiHelper.showToast(this, "定位失败");
                    ((OrderPresenter) presenter).uploadDocument(part);
                    return;
                }
                OrderPresenter orderPresenter = (OrderPresenter) presenter;
                long id = this.orderId;
                double latitude = App.locationInfo.getLatitude();
                double longitude = App.locationInfo.getLongitude();
                String address = App.locationInfo.getAddress();
                DataView dataView = orderPresenter.getView();
                // With a location the marked upload sends the part, the tag jgd, orderId,
                // latitude, longitude and address. It runs only when the presenter has a model and
                // view and beforeRequestWithMessage, given the progress text, passes.
                if (orderPresenter.model != null && dataView != null
                        && orderPresenter.beforeRequestWithMessage(dataView, "上传中...")) {
                    StrApiRepository1 model = (StrApiRepository1) orderPresenter.model;
                    FileUploadCallback callback = new FileUploadCallback(dataView);
                    model.execute(model.apiService.uploadWithMark(part, "jgd", id, latitude, longitude, address),
                            new StringCallbackSubscriber(callback));
                }
            }
        }
    }

    /**
     * Walks the form in a fixed order and stops at the first problem, toasting that message and
     * returning false. With checkAndGoon true, a form whose fields pass and whose cisRzhz photo is
     * set returns true before the per-photo checks; with false every listed photo and the
     * laying-path group must also be present.
     */
    public final boolean checkSubmitValid(boolean checkAndGoon) {
        String message = null;
        // dlAzTime is prefilled with the current time in initViews, so this fires only when the
        // field became empty, for example after a saved completeTime of null or 0 cleared it.
        if (TextUtils.isEmpty(((DesSelectLableView) findViewByIdCached(R.id.dlAzTime)).getContent())) {
            message = "请选择安装完成时间";
        } else if (TextUtils.isEmpty(((DesSelectLableView) findViewByIdCached(R.id.dlQdType)).getContent())) {
            message = "请选择取电方式";
        } else if (Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.dlZxfy))) {
            message = "请填写增项费用";
        } else if (!isWholeNumber(((DesInputLableView) findViewByIdCached(R.id.dlZxfy)).getContent().toString())) {
            message = "增项费用请填写整数";
        } else {
            // Flagged orders need a score. The material pairings below are checked only when
            // switchZx is on; with it off no extra material row is checked.
            if (isCheryOrder) {
                // The score text is trimmed first, so a field holding only spaces counts as not
                // chosen.
                if (TextUtils.isEmpty(StringsKt.trim((CharSequence) ((DesSelectLableView) findViewByIdCached(R.id.selectScore)).getContent().toString()).toString())) {
                    message = "请选择评分";
                } else if (((RadioBtnView) findViewByIdCached(R.id.switchZx)).checked) {
                    // A chosen tbnxlPP requires a count in inputTbnLine, and a chosen tbnxlKKH
                    // requires a count in inputKbh; an empty select never asks for its count.
                    if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) findViewByIdCached(R.id.tbnxlPP)) && Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputTbnLine))) {
                        message = "请输入套包内材料数量";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) findViewByIdCached(R.id.tbnxlKKH)) && Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputKbh))) {
                        message = "请输入空开盒数量";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) findViewByIdCached(R.id.tbwxlPP)) && DrmHelper.isSelectViewEmpty((DesSelectLableView) findViewByIdCached(R.id.tbwxlGG))) {
                        message = "请选择套包外材料规格";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) findViewByIdCached(R.id.tbwxlGG)) && DrmHelper.isSelectViewEmpty((DesSelectLableView) findViewByIdCached(R.id.tbwxlPP))) {
                        message = "请选择套包外材料品牌";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) findViewByIdCached(R.id.tbwxlPP)) && !DrmHelper.isSelectViewEmpty((DesSelectLableView) findViewByIdCached(R.id.tbwxlGG)) && Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputTbwLine))) {
                        message = "请输入套包外材料数量";
                    } else if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputTbwLine)) && (DrmHelper.isSelectViewEmpty((DesSelectLableView) findViewByIdCached(R.id.tbwxlGG)) || DrmHelper.isSelectViewEmpty((DesSelectLableView) findViewByIdCached(R.id.tbwxlPP)))) {
                        message = "请选择套包外材料品牌或规格";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) findViewByIdCached(R.id.tbwxlXlsj)) && Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputXlsj))) {
                        message = "请输入线路升级数量";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) findViewByIdCached(R.id.tbwxlLmkw)) && Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputLmkw))) {
                        message = "请输入路面开挖数量";
                    } else if (!DrmHelper.isSelectViewEmpty((DesSelectLableView) findViewByIdCached(R.id.tbwxlZykk)) && Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputZykk))) {
                        message = "请输入专业开孔数量";
                    }
                }
            }
            // Reached only when every check above passed. The common fields follow in order: pile
            // code, cable type and count, breaker type and count, then the cisRzhz photo.
            if (message == null) {
                if (TextUtils.isEmpty(((DesSelectLableView) findViewByIdCached(R.id.dlCdzbm)).getContent())) {
                    message = "请选择充电桩编码";
                } else if (TextUtils.isEmpty(((DesSelectLableView) findViewByIdCached(R.id.dlClLineType)).getContent())) {
                    message = "请选择线缆材料类型";
                } else if (TextUtils.isEmpty(((DesInputLableView) findViewByIdCached(R.id.dlClLineNum)).getContent())) {
                    message = "请输入线缆材料数量";
                } else if (TextUtils.isEmpty(((DesSelectLableView) findViewByIdCached(R.id.dlClDlqType)).getContent())) {
                    message = "请选择断路器材料类型";
                } else if (TextUtils.isEmpty(((DesInputLableView) findViewByIdCached(R.id.dlClDlqNum)).getContent())) {
                    message = "请输入断路器材料数量";
                } else if (!TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisRzhz)).getImgUrl())) {
                    // This early exit skips every per-photo check once the fields above pass and
                    // the cisRzhz photo is set.
                    if (checkAndGoon) {
                        return true;
                    }
                    // The remaining photos are checked one by one in this order. cisFqdlbz,
                    // cisTjfz, cisJdx, imgCzbdxxysd and the gisAddMore group are not among them,
                    // though buildSubmitParams sends their values.
                    if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisAzqrs)).getImgUrl())) {
                        message = "请上传安装确认单照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisSgxl)).getImgUrl())) {
                        message = "请上传安装现场施工线路照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisYssd)).getImgUrl())) {
                        message = "请上传用线始端照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisYsmd)).getImgUrl())) {
                        message = "请上传用线末端照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisXlm)).getImgUrl())) {
                        message = "请上传充电桩序列码照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisCdzjx)).getImgUrl())) {
                        message = "请上传充电桩接线照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisWxzm)).getImgUrl())) {
                        message = "请上传外箱桩照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisGjt)).getImgUrl())) {
                        message = "请上传工具毯照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisZxsf)).getImgUrl())) {
                        message = "请上传增项收费照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisDydhldy)).getImgUrl())) {
                        message = "请上传电源点火零电压照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisDydhddy)).getImgUrl())) {
                        message = "请上传电源点火地电压照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisDydzm)).getImgUrl())) {
                        message = "请上传电源点正面0.5m近景照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisLbsd)).getImgUrl())) {
                        message = "请上传漏保上端火零绝缘电阻照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisLbsdhd)).getImgUrl())) {
                        message = "请上传漏保上端火地绝缘电阻照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisLbxd)).getImgUrl())) {
                        message = "请上传漏保下端火零电压照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisLbxdhd)).getImgUrl())) {
                        message = "请上传漏保下端火地电压照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisLbxdld)).getImgUrl())) {
                        message = "请上传漏保下端零地电压照片";
                    } else if (TextUtils.isEmpty(((CameraImgSelectView) findViewByIdCached(R.id.cisSc)).getImgUrl())) {
                        message = "请上传试充照片";
                    } else if (TextUtils.isEmpty(((GroupCameraImgSelectView) findViewByIdCached(R.id.gisAddRoads)).getImageUrls())) {
                        message = "请上传铺设路径全景照片";
                    } else {
                        return true;
                    }
                } else {
                    message = "请上传人桩合照照片";
                }
            }
        }
        // Every path that reaches this line has set message, so the toast always carries the text
        // of the first failing check.
        showToast(message);
        return false;
    }

    /**
     * Fills the contact rows and, when a completion record exists, every saved photo, the fee, the
     * time and the power source. It then starts the pile-list and material-list requests, which
     * depend on elecId and kdServiceId set earlier in this method.
     */
    @Override public void showOrderInfo(OrderBean orderBean) {
        ((DesBlackLableView) findViewByIdCached(R.id.dlName)).setContent(orderBean.getContactName());
        ((DesBlackLableView) findViewByIdCached(R.id.dlPhone)).setContent(orderBean.getContactMobile());
        ((DesBlackLableView) findViewByIdCached(R.id.dlVin)).setContent(orderBean.getVin());

        this.kdServiceId = orderBean.getKdServiceId();
        // A value of 0 sets locationRequired and any other value clears it; doLocationReresh reads
        // the flag.
        this.locationRequired = orderBean.isLocation() == 0;
        orderBean.isFace();
        // The banner in updateLocationStatus reads this address whenever it runs, so a banner
        // built before this line uses the earlier value.
        this.contactAddress = orderBean.getContactAddress();
        this.enablePersonGroup = orderBean.getEnablePersonGroup();

        // Without a completion record the form keeps its defaults, such as the current time and
        // the layout's empty fields, and completeId keeps its previous value.
        if (orderBean.getKdOrderComplete() != null) {
            this.completeId = orderBean.getKdOrderComplete().getId();
            this.kdOrderId = orderBean.getKdOrderComplete().getKdOrderId();
            ((CameraImgSelectView) findViewByIdCached(R.id.cisAzqrs)).setImgUrl(orderBean.getKdOrderComplete().getAzConfimImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisSgxl)).setImgUrl(orderBean.getKdOrderComplete().getAzLineImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisYssd)).setImgUrl(orderBean.getKdOrderComplete().getLineStartImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisYsmd)).setImgUrl(orderBean.getKdOrderComplete().getLineEndImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisXlm)).setImgUrl(orderBean.getKdOrderComplete().getElecNoImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisCdzjx)).setImgUrl(orderBean.getKdOrderComplete().getElecLineImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisRzhz)).setImgUrl(orderBean.getKdOrderComplete().getZhUserImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisGjt)).setImgUrl(orderBean.getKdOrderComplete().getMtImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisWxzm)).setImgUrl(orderBean.getKdOrderComplete().getWxNoImgs());
            ((DesInputLableView) findViewByIdCached(R.id.dlZxfy)).setContent(!TextUtils.isEmpty(orderBean.getKdOrderComplete().getAddFee()) ?
                    orderBean.getKdOrderComplete().getAddFee() : "0");
            ((CameraImgSelectView) findViewByIdCached(R.id.cisZxsf)).setImgUrl(orderBean.getKdOrderComplete().getAddFeeImgs());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisDydhldy)).setImgUrl(orderBean.getKdOrderComplete().getZeroVoltageImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisDydhddy)).setImgUrl(orderBean.getKdOrderComplete().getGroundVoltageImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisFqdlbz)).setImgUrl(orderBean.getKdOrderComplete().getDisclaimersImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisTjfz)).setImgUrl(orderBean.getKdOrderComplete().getLoadConfirmationImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisDydzm)).setImgUrl(orderBean.getKdOrderComplete().getPowerSupplyImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbsd)).setImgUrl(orderBean.getKdOrderComplete().getFireZeroResistanceImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbsdhd)).setImgUrl(orderBean.getKdOrderComplete().getFireGroundResistanceImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxd)).setImgUrl(orderBean.getKdOrderComplete().getFireZeroVoltageImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxdhd)).setImgUrl(orderBean.getKdOrderComplete().getFireGroundVoltageImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxdld)).setImgUrl(orderBean.getKdOrderComplete().getZeroGroundVoltageImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisJdx)).setImgUrl(orderBean.getKdOrderComplete().getGroundWireImage());
            ((CameraImgSelectView) findViewByIdCached(R.id.cisSc)).setImgUrl(orderBean.getKdOrderComplete().getTrialChargeImage());
            // A null or 0 completeTime empties the install time field instead of keeping the
            // current time set in initViews.
            Long completeTime = orderBean.getKdOrderComplete().getCompleteTime();
            String completeTimeText;
            if (completeTime != null && completeTime.longValue() != 0L) {
                completeTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(completeTime);
            } else {
                completeTimeText = "";
            }
            ((DesSelectLableView)findViewByIdCached(R.id.dlAzTime)).setContent(completeTimeText);
            // elecId is set before the pile-list request at the end of this method, so
            // onCdzListLoaded can find the saved pile when the list returns.
            this.elecId = orderBean.getKdOrderComplete().getElecId();
            ((DesSelectLableView) findViewByIdCached(R.id.dlQdType)).setContent(orderBean.getKdOrderComplete().getGetElecType());

            // Only in statuses where isEditableStatus is true, the other-photos and laying-path
            // sections are hidden when their saved value is empty or shorter than five characters;
            // a 4-character value hides its section and a 5-character one keeps it.
            if (isEditableStatus) {
                if (TextUtils.isEmpty(orderBean.getKdOrderComplete().getOtherImgs()) ||
                        (orderBean.getKdOrderComplete().getOtherImgs() != null && orderBean.getKdOrderComplete().getOtherImgs().length() < 5)) {
                    findViewByIdCached(R.id.llDtsc).setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(orderBean.getKdOrderComplete().getLayingPathImage()) ||
                        (orderBean.getKdOrderComplete().getLayingPathImage() != null && orderBean.getKdOrderComplete().getLayingPathImage().length() < 5)) {
                    findViewByIdCached(R.id.llQjzp).setVisibility(View.GONE);
                }
            }

            ((GroupCameraImgSelectView) findViewByIdCached(R.id.gisAddMore)).setImageUrls(orderBean.getKdOrderComplete().getOtherImgs());
            ((GroupCameraImgSelectView) findViewByIdCached(R.id.gisAddRoads)).setImageUrls(orderBean.getKdOrderComplete().getLayingPathImage());
        }
        // Status 11000 shows tvReject with the reject reason appended to the label, or with a
        // fixed placeholder text when the reason is empty.
        if (orderStatus == 11000) {
            findViewByIdCached(R.id.tvReject).setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(orderBean.getReason())) {
                ((TextView) findViewByIdCached(R.id.tvReject)).setText("驳回原因：暂无");
            } else {
                ((TextView) findViewByIdCached(R.id.tvReject)).setText(DrmHelper.newBuilderString("驳回原因：").append(orderBean.getReason()).toString());
            }
        }

        // The pile request sends an empty elecInNewNo together with this order id. Matching the
        // result against elecId happens in onCdzListLoaded.
        HashMap<String, Object> params = new HashMap<>();
        params.put("elecInNewNo", "");
        params.put("orderId", orderId);
        OrderPresenter cdzPresenter = (OrderPresenter) presenter;
        DataView cdzView = cdzPresenter.getView();
        if (cdzPresenter.model != null && cdzView != null && cdzPresenter.beforeRequestWithFlag(cdzView, false)) {
            StrApiRepository1 model = (StrApiRepository1) cdzPresenter.model;
            RequestBody body = cdzPresenter.buildJsonBody(params);
            CdzListCallback callback = new CdzListCallback(cdzPresenter, cdzView);
            model.execute(model.apiService.listElecInByWorkerOrder(body), new StringCallbackSubscriber(callback));
        }

        // Asks for one page of up to 1000 materials filtered by kdServiceId, set earlier in this
        // method; entries beyond the first 1000 are not requested.
        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("pageNum", 1);
        params2.put("keyWords", kdServiceId);
        params2.put("pageSize", 1000);
        OrderPresenter materialPresenter = (OrderPresenter) presenter;
        DataView materialView = materialPresenter.getView();
        if (materialPresenter.model != null && materialView != null && materialPresenter.beforeRequestWithFlag(materialView, false)) {
            StrApiRepository1 model = (StrApiRepository1) materialPresenter.model;
            RequestBody body = materialPresenter.buildJsonBody(params2);
            MaterialListCallback callback = new MaterialListCallback(materialPresenter, materialView);
            model.execute(model.apiService.listMaterials(body), new StringCallbackSubscriber(callback));
        }
    }

    /**
     * Restores the saved score, the add-on switch and the flagged-order material rows, then the
     * common cable, breaker, pole and box materials, whose values also seed the five material
     * fields for buildSubmitParams.
     */
    @Override public void showCompleteOrderInfo(CompleteOrderInfoBean orderBean) {
        if (orderBean != null) {
            ((CameraImgSelectView)findViewByIdCached(R.id.imgCzbdxxysd)).setImgUrl(orderBean.getCarConnectorBindImag());
            // A score of 0 or less leaves both the select field and evaluateNum unchanged; a score
            // of 4 shows as 4 followed by 分 and sets evaluateNum to 4.
            if (orderBean.getEvaluateNum() > 0) {
                ((DesSelectLableView)findViewByIdCached(R.id.selectScore)).setContent(orderBean.getEvaluateNum()+"分");
                evaluateNum = orderBean.getEvaluateNum();
            }
            ((EditText)findViewByIdCached(R.id.edtScore)).setText(orderBean.getEvaluateContant());
            // Flagged-order rows are restored only when this list is non-null. switchZx is
            // restored from isZeng == 1, and when it is on, spanTbw is shown and llTbw collapsed.
            if (orderBean.getAppKdOrderMaterialQiruiParams() != null) {
                ((RadioBtnView)findViewByIdCached(R.id.switchZx)).setChecked(orderBean.isZeng() == 1);
                if (((RadioBtnView)findViewByIdCached(R.id.switchZx)).checked) {
                    findViewByIdCached(R.id.spanTbw).setVisibility(View.VISIBLE);
                    findViewByIdCached(R.id.llTbw).setVisibility(View.GONE);
                }
                // Type 1 rows fill the inner-list views and type 2 rows fill the outer-list views.
                // A row with a brand is taken as the cable row of its list; any other row is
                // placed by a substring of its type string, and a type matching no test is
                // ignored.
                for (CheryMaterialParamsBean bean : orderBean.getAppKdOrderMaterialQiruiParams()) {
                    int num = bean.getKdMaterialNumber();
                    if (bean.getType() == 1) {
                        if (!TextUtils.isEmpty(bean.getKdMaterialQiruiBrand())) {
                            ((DesSelectLableView) findViewByIdCached(R.id.tbnxlPP))
                                    .setContent(bean.getKdMaterialQiruiBrand());
                            ((DesBlackLableView) findViewByIdCached(R.id.tbnxlGG))
                                    .setContent(bean.getKdMaterialQiruiRule());
                            ((DesInputLableView) findViewByIdCached(R.id.inputTbnLine))
                                    .setContent(String.valueOf(num));
                        } else if (!TextUtils.isEmpty(bean.getKdMaterialQiruiType())) {
                            if (StringsKt.contains(bean.getKdMaterialQiruiType(), "空开盒", false)) {
                                ((DesInputLableView) findViewByIdCached(R.id.inputKbh))
                                        .setContent(String.valueOf(num));
                                ((DesSelectLableView) findViewByIdCached(R.id.tbnxlKKH))
                                        .setContent(bean.getKdMaterialQiruiRule());
                            } else if (StringsKt.contains(bean.getKdMaterialQiruiType(), "正泰 2p-40A", false)) {
                                ((DesInputLableView) findViewByIdCached(R.id.inputKg1))
                                        .setContent(String.valueOf(num));
                            } else if (StringsKt.contains(bean.getKdMaterialQiruiType(), "室外浪涌", false)) {
                                ((DesInputLableView) findViewByIdCached(R.id.inputKg2))
                                        .setContent(String.valueOf(num));
                            } else if (StringsKt.contains(bean.getKdMaterialQiruiType(), "售后巡检", false)) {
                                ((DesInputLableView) findViewByIdCached(R.id.inputShxj))
                                        .setContent(String.valueOf(num));
                            }
                        }
                    } else if (bean.getType() == 2) {
                        if (!TextUtils.isEmpty(bean.getKdMaterialQiruiBrand())) {
                            ((DesSelectLableView) findViewByIdCached(R.id.tbwxlPP))
                                    .setContent(bean.getKdMaterialQiruiBrand());
                            ((DesSelectLableView) findViewByIdCached(R.id.tbwxlGG))
                                    .setContent(bean.getKdMaterialQiruiRule());
                            ((DesInputLableView) findViewByIdCached(R.id.inputTbwLine))
                                    .setContent(String.valueOf(num));
                        } else if (!TextUtils.isEmpty(bean.getKdMaterialQiruiType())) {
                            // Test order matters for type 2: 充电桩立柱 uses an exact match, so 充电桩立柱安装
                            // falls through to its own contains test, and 充电桩保护箱安装 is tested
                            // before the plain 充电桩保护箱, which as a substring would match both.
                            if (StringsKt.contains(bean.getKdMaterialQiruiType(), "线路升级", false)) {
                                ((DesSelectLableView) findViewByIdCached(R.id.tbwxlXlsj))
                                        .setContent(bean.getKdMaterialQiruiRule());
                                ((DesInputLableView) findViewByIdCached(R.id.inputXlsj))
                                        .setContent(String.valueOf(num));
                            } else if (StringsKt.contains(bean.getKdMaterialQiruiType(), "路面开挖", false)) {
                                ((DesSelectLableView) findViewByIdCached(R.id.tbwxlLmkw))
                                        .setContent(bean.getKdMaterialQiruiRule());
                                ((DesInputLableView) findViewByIdCached(R.id.inputLmkw))
                                        .setContent(String.valueOf(num));
                            } else if (StringsKt.contains(bean.getKdMaterialQiruiType(), "专业开孔", false)) {
                                ((DesSelectLableView) findViewByIdCached(R.id.tbwxlZykk))
                                        .setContent(bean.getKdMaterialQiruiRule());
                                ((DesInputLableView) findViewByIdCached(R.id.inputZykk))
                                        .setContent(String.valueOf(num));
                            } else if (StringsKt.equals(bean.getKdMaterialQiruiType(), "充电桩立柱", false)) {
                                ((DesInputLableView) findViewByIdCached(R.id.inputCdzlzsl))
                                        .setContent(String.valueOf(num));
                            } else if (StringsKt.contains(bean.getKdMaterialQiruiType(), "充电桩立柱安装", false)) {
                                ((DesInputLableView) findViewByIdCached(R.id.inputCdzlzazsl))
                                        .setContent(String.valueOf(num));
                            } else if (StringsKt.contains(bean.getKdMaterialQiruiType(), "充电桩水泥基础", false)) {
                                ((DesInputLableView) findViewByIdCached(R.id.inputCdzsnjc))
                                        .setContent(String.valueOf(num));
                            } else if (StringsKt.contains(bean.getKdMaterialQiruiType(), "充电桩保护箱安装", false)) {
                                ((DesInputLableView) findViewByIdCached(R.id.inputCdzbhxaz))
                                        .setContent(String.valueOf(num));
                            } else if (StringsKt.contains(bean.getKdMaterialQiruiType(), "充电桩保护箱", false)) {
                                ((DesInputLableView) findViewByIdCached(R.id.inputCdzbhx))
                                        .setContent(String.valueOf(num));
                            }
                        }
                    }
                }
            }
        }
        // Common materials are placed by a substring of the material name, first match wins. Here
        // 保护箱 is tested before 漏保盒, while onMaterialListLoaded tests 漏保盒 first, so a name
        // containing both is sorted differently in the two places.
        if (Objects.requireNonNull(orderBean).getKdMaterialInfos() != null) {
            for (OrderMaterialBean bean : orderBean.getKdMaterialInfos()) {
                if (StringsKt.contains(bean.getMaterialName(), "线缆", false)) {
                    ((DesSelectLableView)findViewByIdCached(R.id.dlClLineType)).setContent(bean.getMaterialName() + "/" + bean.getBrandName() + "/" + bean.getRuleName());
                    ((DesBlackLableView)findViewByIdCached(R.id.dlClLineBrand)).setContent(bean.getBrandName());
                    ((DesBlackLableView)findViewByIdCached(R.id.dlClLineGg)).setContent(bean.getRuleName());
                    ((DesInputLableView)findViewByIdCached(R.id.dlClLineNum)).setContent(bean.getUsedNum());
                    // This stores the saved kdMaterialInfoId, and applySavedMaterialMatch compares it
                    // with each list bean's getKdMaterialServiceId, below when the list came first,
                    // else in onMaterialListLoaded. The stock cap and list bean are applied only
                    // when the two IDs are equal.
                    lineMaterialId = bean.getKdMaterialInfoId();
                    // A placeholder bean rebuilt from the saved values. If the material list has a
                    // matching bean, that bean replaces this one.
                    lineMaterial = new MaterialInfoBean(1, bean.getBrandName(), "", bean.getKdMaterialInfoId(),
                            bean.getMaterialName(), bean.getRuleName(), 0);
                } else if (StringsKt.contains(bean.getMaterialName(), "断路器", false)) {
                    ((DesSelectLableView)findViewByIdCached(R.id.dlClDlqType)).setContent(bean.getMaterialName() + "/" + bean.getBrandName() + "/" + bean.getRuleName());
                    ((DesBlackLableView)findViewByIdCached(R.id.dlClDlqBrand)).setContent(bean.getBrandName());
                    ((DesBlackLableView)findViewByIdCached(R.id.dlClDlqGg)).setContent(bean.getRuleName());
                    ((DesInputLableView)findViewByIdCached(R.id.dlClDlqNum)).setContent(bean.getUsedNum());
                    // Same pattern as the cable: the saved id is kept for matching, and a
                    // placeholder bean is built from the saved brand, name and rule with 0 as its
                    // last argument.
                    breakerMaterialId = bean.getKdMaterialInfoId();
                    breakerMaterial = new MaterialInfoBean(1, bean.getBrandName(), "", bean.getKdMaterialInfoId(),
                            bean.getMaterialName(), bean.getRuleName(), 0);
                } else if (StringsKt.contains(bean.getMaterialName(), "立柱", false)) {
                    ((DesInputLableView)findViewByIdCached(R.id.inputLz)).setContent(bean.getUsedNum());
                    ((DesInputLableView)findViewByIdCached(R.id.inputLz)).setDesc(bean.getMaterialName() + "/" + bean.getBrandName() + "/" + bean.getRuleName());
                    // The pole and the two boxes keep no saved id, so nothing replaces these
                    // placeholders by id; a material list sorted later overwrites them with the
                    // last entry of the same kind.
                    poleMaterial = new MaterialInfoBean(1, bean.getBrandName(), "", bean.getKdMaterialInfoId(),
                            bean.getMaterialName(), bean.getRuleName(), 0);
                } else if (StringsKt.contains(bean.getMaterialName(), "保护箱", false)) {
                    ((DesInputLableView)findViewByIdCached(R.id.inputBhx)).setContent(bean.getUsedNum());
                    ((DesInputLableView)findViewByIdCached(R.id.inputBhx)).setDesc(bean.getMaterialName() + "/" + bean.getBrandName() + "/" + bean.getRuleName());
                    protectionBoxMaterial = new MaterialInfoBean(1, bean.getBrandName(), "", bean.getKdMaterialInfoId(),
                            bean.getMaterialName(), bean.getRuleName(), 0);
                } else if (StringsKt.contains(bean.getMaterialName(), "漏保盒", false)) {
                    ((DesInputLableView)findViewByIdCached(R.id.inputLbh)).setContent(bean.getUsedNum());
                    ((DesInputLableView)findViewByIdCached(R.id.inputLbh)).setDesc(bean.getMaterialName() + "/" + bean.getBrandName() + "/" + bean.getRuleName());
                    leakProofBoxMaterial = new MaterialInfoBean(1, bean.getBrandName(), "", bean.getKdMaterialInfoId(),
                            bean.getMaterialName(), bean.getRuleName(), 0);
                }
            }
            // The list came first, so the saved-id match runs here; when the list comes later,
            // onMaterialListLoaded runs the same match on each entry.
            if (materialListBean != null) {
                for (MaterialInfoBean bean : materialListBean.getList()) {
                    applySavedMaterialMatch(bean);
                }
            }
        }
    }

    /**
     * Shows the location banner and re-applies editability: success shows the success icon and
     * message and hides the refresh link, failure shows the failure icon, a failure color and the
     * refresh link. Both messages name contactAddress.
     */
    @Override public void updateLocationStatus(boolean isSuccess) {
        if (App.locationInfo == null) {
            ((ImageView)findViewByIdCached(R.id.ivLocaTip)).setImageResource(R.drawable.ic_location_fail);
            ((TextView) findViewByIdCached(R.id.tvLocaTip)).setText("");
            findViewByIdCached(R.id.tvRefresh).setVisibility(View.VISIBLE);
        }
        if (!isSuccess) {
            ((ImageView)findViewByIdCached(R.id.ivLocaTip)).setImageResource(R.drawable.ic_location_fail);
            ((TextView) findViewByIdCached(R.id.tvLocaTip)).setText("定位失败");
            ((TextView) findViewByIdCached(R.id.tvLocaTip)).setTextColor(getColor(R.color.text_location_fail));
            findViewByIdCached(R.id.tvRefresh).setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(Utils.appendTwo(
                    new StringBuilder().append("您当前不是处在"),
                    contactAddress,
                    "定位范围内，不符合提交竣工单要求，请前往订单地址指定范围内提交"));
            // Bold covers exactly the address: the prefix before it is 7 characters, so an address
            // of 10 characters gives the span 7 to 17. With an empty address start equals end and
            // nothing is bold.
            builder.setSpan(new StyleSpan(Typeface.BOLD),7,new StringBuilder()
                            .append("您当前不是处在")
                            .append(contactAddress)
                            .toString().length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView)findViewByIdCached(R.id.tvLocaDes)).setText(builder);
        } else {
            ((ImageView)findViewByIdCached(R.id.ivLocaTip)).setImageResource(R.drawable.ic_location_success);
            ((TextView) findViewByIdCached(R.id.tvLocaTip)).setText("定位成功");
            ((TextView) findViewByIdCached(R.id.tvLocaTip)).setTextColor(getColor(R.color.color_success));
            findViewByIdCached(R.id.tvRefresh).setVisibility(View.GONE);
            SpannableStringBuilder builder = new SpannableStringBuilder(Utils.appendTwo(
                    new StringBuilder().append("您当前处在"),
                    contactAddress,
                    "定位范围内，符合提交竣工单要求"));
            // The success prefix is 5 characters, so here the bold span starts at 5; an address of
            // 10 characters gives 5 to 15.
            builder.setSpan(new StyleSpan(Typeface.BOLD),5,new StringBuilder()
                            .append("您当前处在")
                            .append(contactAddress)
                            .toString().length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView)findViewByIdCached(R.id.tvLocaDes)).setText(builder);
        }
        findViewByIdCached(R.id.rlLocaTip).setVisibility(View.VISIBLE);
        // With isEditableStatus false this enables or disables the whole form by the location
        // result. With it true the editable branch runs, which does not read isSuccess.
        setPageEditable(isEditableStatus, isSuccess);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doLocationReresh(LocationRefreshBean result) {
        // A failed refresh toasts its error text. A successful one acts only when isEditableStatus
        // is false and locationRequired is true: without App.locationInfo it toasts and applies
        // setPageEditable(true, false), otherwise it sends the coordinates to
        // getDistanceByService.
        if (result.isRefresh()) {
            if (!isEditableStatus && locationRequired) {
                if (App.locationInfo == null) {
                    UiHelper.showToast(this, "定位失败");
                    setPageEditable(true, false);
                } else {
                    // The distance request carries the order id as kdOrderId, the latitude and
                    // longitude as latitude1 and longitude1, and type 0.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("kdOrderId", orderId);
                    params.put("latitude1", App.locationInfo.getLatitude());
                    params.put("longitude1", App.locationInfo.getLongitude());
                    params.put("type", 0);
                    OrderPresenter orderPresenter = (OrderPresenter) presenter;
                    DataView dataView = orderPresenter.getView();
                    if (orderPresenter.model != null && dataView != null && orderPresenter.beforeRequestWithFlag(dataView, true)) {
                        StrApiRepository1 model = (StrApiRepository1) orderPresenter.model;
                        RequestBody body = orderPresenter.buildJsonBody(params);
                        SimpleBooleanCallback callback = new SimpleBooleanCallback(dataView);
                        model.execute(model.apiService.getDistanceByService(body), new StringCallbackSubscriber(callback));
                    }
                }
            }
        } else {
            showToast(result.getErrInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doPageClose(OrderSubmitCloseBean result) {
        if (result.isClose()) {
            finish();
        }
    }

    /**
     * Failure applies setPageEditable(true, false), the branch that calls setDisplay on every
     * field and hides llBottom, and hides tvRight; success only shows tvRight and toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFaceVerify(FaceVerifyResultBean result) {
        if (!result.isSuccess()) {
            UiHelper.showToast(this, "身份校验失败");
            setPageEditable(true, false);
            findViewByIdCached(R.id.tvRight).setVisibility(View.GONE);
        } else {
            findViewByIdCached(R.id.tvRight).setVisibility(View.VISIBLE);
            UiHelper.showToast(this, "身份校验成功");
        }
    }

    /**
     * Two modes. editable true calls setDisplay(true) on each field and slot, turns off the score
     * and material group and hides llBottom, and locationCheck is not read in that branch.
     * editable false enables each field and slot by locationCheck, grays the read-only labels when
     * it is false, and shows llBottom only when it is true.
     */
    public final void setPageEditable(boolean editable, boolean locationCheck) {
        if (editable) {
            ((DesSelectLableView) findViewByIdCached(R.id.dlQdType)).setDisplay(true);
            ((DesInputLableView) findViewByIdCached(R.id.dlZxfy)).setDisplay(true);
            ((DesInputLableView) findViewByIdCached(R.id.dlClLineNum)).setDisplay(true);
            ((DesInputLableView) findViewByIdCached(R.id.dlClDlqNum)).setDisplay(true);
            ((DesSelectLableView) findViewByIdCached(R.id.dlClLineType)).setDisplay(true);
            ((DesSelectLableView) findViewByIdCached(R.id.dlClDlqType)).setDisplay(true);
            ((DesSelectLableView) findViewByIdCached(R.id.dlCdzbm)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisAzqrs)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisSgxl)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisYssd)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisYsmd)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisXlm)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisCdzjx)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisRzhz)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisGjt)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisWxzm)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisZxsf)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisDydhldy)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisDydhddy)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisFqdlbz)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisTjfz)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisDydzm)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbsd)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbsdhd)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxd)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxdhd)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxdld)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisJdx)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisSc)).setDisplay(true);
            ((GroupCameraImgSelectView) findViewByIdCached(R.id.gisAddMore)).setDisplay(true);
            ((GroupCameraImgSelectView) findViewByIdCached(R.id.gisAddRoads)).setDisplay(true);
            ((CameraImgSelectView) findViewByIdCached(R.id.imgCzbdxxysd)).setDisplay(true);
            setScoreAndMaterialEnable(false);
            findViewByIdCached(R.id.llBottom).setVisibility(View.GONE);
        } else {
            ((DesSelectLableView) findViewByIdCached(R.id.dlQdType)).setViewEnable(locationCheck);
            ((DesInputLableView) findViewByIdCached(R.id.dlZxfy)).setViewEnable(locationCheck);
            ((DesInputLableView) findViewByIdCached(R.id.dlClLineNum)).setViewEnable(locationCheck);
            ((DesInputLableView) findViewByIdCached(R.id.dlClDlqNum)).setViewEnable(locationCheck);
            ((DesSelectLableView) findViewByIdCached(R.id.dlClLineType)).setViewEnable(locationCheck);
            ((DesSelectLableView) findViewByIdCached(R.id.dlClDlqType)).setViewEnable(locationCheck);
            ((DesSelectLableView) findViewByIdCached(R.id.dlCdzbm)).setViewEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisAzqrs)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisSgxl)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisYssd)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisYsmd)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisXlm)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisCdzjx)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisRzhz)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisGjt)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisWxzm)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisZxsf)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisDydhldy)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisDydhddy)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisFqdlbz)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisTjfz)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisDydzm)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbsd)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbsdhd)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxd)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxdhd)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisLbxdld)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisJdx)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.cisSc)).setEnable(locationCheck);
            ((GroupCameraImgSelectView) findViewByIdCached(R.id.gisAddMore)).setEnable(locationCheck);
            ((GroupCameraImgSelectView) findViewByIdCached(R.id.gisAddRoads)).setEnable(locationCheck);
            ((CameraImgSelectView) findViewByIdCached(R.id.imgCzbdxxysd)).setEnable(locationCheck);

            // grayParams is the negation, so the labels are gray exactly when locationCheck is
            // false, while dlAzTime is enabled exactly when it is true.
            boolean grayParams = !locationCheck;
            ((DesBlackLableView) findViewByIdCached(R.id.dlName)).setGrayLable(grayParams);
            ((DesBlackLableView) findViewByIdCached(R.id.dlPhone)).setGrayLable(grayParams);
            ((DesBlackLableView) findViewByIdCached(R.id.dlVin)).setGrayLable(grayParams);
            ((DesSelectLableView) findViewByIdCached(R.id.dlAzTime)).setViewEnable(!grayParams);
            ((DesBlackLableView) findViewByIdCached(R.id.dlCdzName)).setGrayLable(grayParams);
            ((DesBlackLableView) findViewByIdCached(R.id.dlClLineBrand)).setGrayLable(grayParams);
            ((DesBlackLableView) findViewByIdCached(R.id.dlClLineGg)).setGrayLable(grayParams);
            ((DesBlackLableView) findViewByIdCached(R.id.dlClDlqBrand)).setGrayLable(grayParams);
            ((DesBlackLableView) findViewByIdCached(R.id.dlClDlqGg)).setGrayLable(grayParams);
            setScoreAndMaterialEnable(locationCheck);
            findViewByIdCached(R.id.llBottom).setVisibility(locationCheck ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Routes an upload result URL to the slot whose upload was started last. The four slots that
     * onUploadSuccess sets never reach this method.
     */
    @Override public void showUploadedImage(FileUploadBean bean) {
        if (!TextUtils.isEmpty(bean.getUrl())) {
            String sourcePath = bean.getUrl();
            if (uploadingViewId == R.id.gisAddMore || uploadingViewId == R.id.gisAddRoads) {
                // The URL fills the first empty position in the group.
                ((GroupCameraImgSelectView) findViewByIdCached(uploadingViewId)).fillFirstEmptyUrl(sourcePath);
            } else if (uploadingViewId != 0) {
                // Every single slot here uses setImgUrlAndShow. The four slots set in
                // onUploadSuccess use setImgUrl. With no upload slot recorded the URL is dropped.
                ((CameraImgSelectView) findViewByIdCached(uploadingViewId)).setImgUrlAndShow(sourcePath);
            }
        }
    }

    @Override public void onTempSaveSuccess(String str) {
        showToast("暂存成功");
        // With completeId still 0, the order detail is fetched again through an OrderCallback.
        // onOrderDetailRefreshed copies completeId and kdOrderId from such a detail, and
        // buildSubmitParams uses them once completeId is non-zero.
        if (completeId == 0) {
            OrderPresenter orderPresenter = (OrderPresenter) presenter;
            long id = this.orderId;
            DataView dataView = orderPresenter.getView();
            if (orderPresenter.model != null && dataView != null && orderPresenter.beforeRequest(dataView)) {
                StrApiRepository1 model = (StrApiRepository1) orderPresenter.model;
                OrderCallback callback = new OrderCallback(orderPresenter, dataView);
                model.execute(model.apiService.fetchOrderDetail(id), new StringCallbackSubscriber(callback));
            }
        }
    }

    /**
     * Sets the URL on the four slots that showUploadedImage does not route, and hands every other
     * result to it. An empty URL changes nothing.
     */
    @Override public void onUploadSuccess(FileUploadBean bean) {
        if (!TextUtils.isEmpty(bean.getUrl())) {
            String sourcePath = bean.getUrl();
            if (uploadingViewId == R.id.cisAzqrs || uploadingViewId == R.id.cisZxsf
                    || uploadingViewId == R.id.cisFqdlbz || uploadingViewId == R.id.cisTjfz) {
                ((CameraImgSelectView) findViewByIdCached(uploadingViewId)).setImgUrl(sourcePath);
            } else {
                showUploadedImage(bean);
            }
        }
    }

    /**
     * Code 200 with a URL toasts success, and code 200 with an empty URL shows nothing. Any other
     * code toasts the service's message, or nothing when that message is null. The URL is not
     * stored anywhere by this method.
     */
    @Override public void onVideoUploaded(FileUploadBean bean) {
        String message;
        if (bean.getCode() == 200) {
            if (TextUtils.isEmpty(bean.getUrl())) {
                return;
            }
            message = "视频上传成功";
        } else {
            message = bean.getMsg();
            if (message == null) {
                return;
            }
        }
        showToast(message);
    }

    @Override public void onError(String error) {
        showToast(error);
    }

    /**
     * Lighter than showOrderInfo: only the two completion ids are copied. A detail without a
     * completion record leaves both as they were.
     */
    @Override public void onOrderDetailRefreshed(OrderBean orderBean) {
        if (orderBean.getKdOrderComplete() != null) {
            this.completeId = orderBean.getKdOrderComplete().getId();
            this.kdOrderId = orderBean.getKdOrderComplete().getKdOrderId();
        }
    }

    /**
     * A null list changes nothing. With elecId 0 no pile is marked; otherwise the first pile in
     * cdzList whose id equals elecId fills the name and code rows, and the search stops there.
     */
    @Override public void onCdzListLoaded(List<CdzInfoBean> list) {
        if (list != null) {
            cdzList.addAll(list);
            if (!cdzList.isEmpty() && elecId != 0) {
                for (CdzInfoBean bean : cdzList) {
                    if (bean.getId() == elecId) {
                        ((DesBlackLableView)findViewByIdCached(R.id.dlCdzName)).setContent(bean.getElecName());
                        ((DesSelectLableView)findViewByIdCached(R.id.dlCdzbm)).setContent(bean.getElecInNewNo());
                        break;
                    }
                }
            }
        }
    }

    /**
     * A null or empty list is ignored. Each entry is sorted by a substring of its type name, and
     * every entry, sorted or not, is then checked against the saved cable and breaker ids.
     */
    @Override public void onMaterialListLoaded(MaterialInfoListBean list) {
        if (list != null && !list.getList().isEmpty()) {
            // Stored before sorting so that showCompleteOrderInfo, if it runs after this, can
            // repeat the saved-id match over the same entries.
            materialListBean = list;
            for (MaterialInfoBean bean : list.getList()) {
                // A null type name skips the sorting but still reaches the id match below.
                if (bean.getKdMaterialTypeName() != null) {
                    if (!TextUtils.isEmpty(bean.getKdMaterialTypeName()) && StringsKt.contains(bean.getKdMaterialTypeName(), "线缆", false)) {
                        lineMaterialList.add(bean);
                    } else if (!TextUtils.isEmpty(bean.getKdMaterialTypeName()) && StringsKt.contains(bean.getKdMaterialTypeName(), "断路器", false)) {
                        breakerMaterialList.add(bean);
                    } else if (!TextUtils.isEmpty(bean.getKdMaterialTypeName()) && StringsKt.contains(bean.getKdMaterialTypeName(), "立柱", false)) {
                        poleMaterial = bean;
                    } else if (!TextUtils.isEmpty(bean.getKdMaterialTypeName()) && StringsKt.contains(bean.getKdMaterialTypeName(), "漏保盒", false)) {
                        leakProofBoxMaterial = bean;
                    } else if (!TextUtils.isEmpty(bean.getKdMaterialTypeName()) && StringsKt.contains(bean.getKdMaterialTypeName(), "保护箱", false)) {
                        protectionBoxMaterial = bean;
                    }
                }
                applySavedMaterialMatch(bean);
            }
            // The description reads type/brand/rule, with the type and its slash left out when the
            // type is empty; brand A and rule B with an empty type give A/B.
            if (poleMaterial != null) {
                ((DesInputLableView)findViewByIdCached(R.id.inputLz)).setDesc(new StringBuilder()
                        .append(TextUtils.isEmpty(poleMaterial.getKdMaterialTypeName()) || poleMaterial.getKdMaterialTypeName() == null ? "" : poleMaterial.getKdMaterialTypeName() + "/")
                        .append(poleMaterial.getKdBrandName())
                        .append("/")
                        .append(poleMaterial.getKdRuleName())
                        .toString());
            }
            // The inputLbh count is capped at the entry's kdAllNum but never above 3: a kdAllNum
            // of 5 gives 3, and 2 gives 2.
            if (leakProofBoxMaterial != null) {
                ((DesInputLableView) findViewByIdCached(R.id.inputLbh)).setMaxNum(leakProofBoxMaterial.getKdAllNum() > 3 ? 3 : leakProofBoxMaterial.getKdAllNum());
                ((DesInputLableView)findViewByIdCached(R.id.inputLbh)).setDesc(new StringBuilder()
                        .append(TextUtils.isEmpty(leakProofBoxMaterial.getKdMaterialTypeName()) || leakProofBoxMaterial.getKdMaterialTypeName() == null ? "" : leakProofBoxMaterial.getKdMaterialTypeName() + "/")
                        .append(leakProofBoxMaterial.getKdBrandName())
                        .append("/")
                        .append(leakProofBoxMaterial.getKdRuleName())
                        .toString());
            }
            if (protectionBoxMaterial != null) {
                ((DesInputLableView)findViewByIdCached(R.id.inputBhx)).setDesc(new StringBuilder()
                        .append(TextUtils.isEmpty(protectionBoxMaterial.getKdMaterialTypeName()) || protectionBoxMaterial.getKdMaterialTypeName() == null ? "" : protectionBoxMaterial.getKdMaterialTypeName() + "/")
                        .append(protectionBoxMaterial.getKdBrandName())
                        .append("/")
                        .append(protectionBoxMaterial.getKdRuleName())
                        .toString());
            }
        }
    }

    /**
     * Replaces the cable or breaker placeholder with the list entry whose service id equals the
     * saved id, then caps the count input by that entry's kdAllNum. The cable cap is at most 399
     * (kdAllNum 120 gives 120, 500 gives 399) and the breaker cap is at most 3. One entry can
     * match both when the two saved ids are equal.
     */
    private void applySavedMaterialMatch(MaterialInfoBean bean) {
        if (lineMaterialId == bean.getKdMaterialServiceId()) {
            this.lineMaterial = bean;
            ((DesInputLableView)findViewByIdCached(R.id.dlClLineNum)).setMaxNum(bean.getKdAllNum() > 399 ? 399 : bean.getKdAllNum());
        }
        if (breakerMaterialId == bean.getKdMaterialServiceId()) {
            this.breakerMaterial = bean;
            ((DesInputLableView)findViewByIdCached(R.id.dlClDlqNum)).setMaxNum(bean.getKdAllNum() > 3 ? 3 : bean.getKdAllNum());
        }
    }

    /**
     * Integer.parseInt alone decides: "12", "+7" and "-3" pass, while "12.5", " 12", an empty
     * string and values above 2147483647 fail.
     */
    private boolean isWholeNumber(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The refresh events are posted before finish, so the list screens update for the new record.
     * With an add-on fee the customer pays it by QR code first, and this screen stays open until
     * the paid page's AddCompleteOrderEvent closes it.
     */
    @Override public void onAddSuccess(String str) {
        showToast("新增成功");
        EventBus.getDefault().post(new OffLineOrderRefreshBean(true));
        EventBus.getDefault().post(new OrderStatusRefreshBean(true));
        Object addFee = buildSubmitParams().get("addFee");
        // The fee is read back through a fresh buildSubmitParams, whose addFee is always an
        // Integer, so it is compared with Integer 0. A fee of 150 opens PayQRCodeActivity with
        // amount "150" and the order id, and this screen stays open.
        if (!Integer.valueOf(0).equals(addFee)) {
            startActivity(new Intent(this, PayQRCodeActivity.class).putExtra("amount", String.valueOf(addFee)).putExtra("orderId", orderId));
            return;
        }
        finish();
    }

    /**
     * Posted when the worker leaves the paid page of the add-on fee.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doFinish(AddCompleteOrderEvent result) {
        if (result.getFinish()) {
            finish();
        }
    }

    /**
     * Only the base class handler runs; ivBack was given this activity as its click listener in
     * initViews.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Reads the whole form afresh on every call, so two calls give the same map only if the form
     * has not changed between them. Materials go under kdMaterialInfos, photos under their field
     * names, the location when known, and the flagged-order fields last.
     */
    public final HashMap<String, Object> buildSubmitParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("kdServiceId", kdServiceId);
        // With no saved record completeId is sent as null together with the screen's orderId; once
        // a record exists its id and kdOrderId are sent instead.
        if (completeId == 0) {
            params.put("completeId", null);
            params.put("orderId", orderId);
        } else {
            params.put("completeId", completeId);
            params.put("orderId", kdOrderId);
        }
        // An empty install time sends null; otherwise Utils.parseTime reads the text with the same
        // pattern used to display it.
        params.put("completeTime", TextUtils.isEmpty(((DesSelectLableView) findViewByIdCached(R.id.dlAzTime)).getContent()) ?
                null : Utils.parseTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE), ((DesSelectLableView) findViewByIdCached(R.id.dlAzTime)).getContent()));
        params.put("elecId", elecId);

        List<SubmitMaterialBean> materialList = new ArrayList<>();
        // Cable and breaker are sent whenever a bean is known, with the raw count text. The pole
        // and the two boxes also need a count that is non-empty and not exactly "0"; "00" does not
        // equal "0", so it is sent.
        if (lineMaterial != null) {
            materialList.add(new SubmitMaterialBean(lineMaterial.getKdMaterialServiceId(),
                    ((DesInputLableView) findViewByIdCached(R.id.dlClLineNum)).getContent()));
        }
        if (breakerMaterial != null) {
            materialList.add(new SubmitMaterialBean(breakerMaterial.getKdMaterialServiceId(),
                    ((DesInputLableView) findViewByIdCached(R.id.dlClDlqNum)).getContent()));
        }
        // poleSelected and protectionSelected become installStake and installProtectingBox: 1 when
        // that material was added to the list, else 0. The leak-protection box adds its material
        // but has no such flag.
        int poleSelected = 0;
        if (poleMaterial != null && !Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputLz)) &&
                !StringsKt.equals(((DesInputLableView)findViewByIdCached(R.id.inputLz)).getContent().toString(),"0", false)) {
            materialList.add(new SubmitMaterialBean(poleMaterial.getKdMaterialServiceId(),
                    ((DesInputLableView) findViewByIdCached(R.id.inputLz)).getContent()));
            poleSelected = 1;
        }
        if (leakProofBoxMaterial != null && !Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputLbh)) &&
                !StringsKt.equals(((DesInputLableView)findViewByIdCached(R.id.inputLbh)).getContent().toString(),"0", false)) {
            materialList.add(new SubmitMaterialBean(leakProofBoxMaterial.getKdMaterialServiceId(),
                    ((DesInputLableView) findViewByIdCached(R.id.inputLbh)).getContent()));
        }
        int protectionSelected = 0;
        if (protectionBoxMaterial != null && !Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputBhx)) &&
                !StringsKt.equals(((DesInputLableView)findViewByIdCached(R.id.inputBhx)).getContent().toString(),"0", false)) {
            materialList.add(new SubmitMaterialBean(protectionBoxMaterial.getKdMaterialServiceId(),
                    ((DesInputLableView) findViewByIdCached(R.id.inputBhx)).getContent()));
            protectionSelected = 1;
        }

        params.put("kdMaterialInfos", materialList);

        // checkSubmitValid refuses a fee that is not a whole number, so only an empty field is
        // sent as 0 here.
        if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.dlZxfy))) {
            try {
                params.put("addFee", Integer.parseInt(((DesInputLableView) findViewByIdCached(R.id.dlZxfy)).getContent().toString()));
            } catch (Exception e) {
                params.put("addFee", 0);
            }
        } else {
            params.put("addFee", 0);
        }

        // Each photo slot is sent under its own field name with whatever getImgUrl returns, empty
        // or not; the two groups send getImageUrls, and carBillImgs and uploadVideo are sent as
        // empty strings.
        params.put("addFeeImgs", ((CameraImgSelectView)findViewByIdCached(R.id.cisZxsf)).getImgUrl());
        params.put("azConfimImgs", ((CameraImgSelectView)findViewByIdCached(R.id.cisAzqrs)).getImgUrl());
        params.put("azLineImgs", ((CameraImgSelectView)findViewByIdCached(R.id.cisSgxl)).getImgUrl());
        params.put("carBillImgs", "");
        params.put("disclaimersImage", ((CameraImgSelectView)findViewByIdCached(R.id.cisFqdlbz)).getImgUrl());
        params.put("elecLineImgs", ((CameraImgSelectView)findViewByIdCached(R.id.cisCdzjx)).getImgUrl());
        params.put("elecNoImgs", ((CameraImgSelectView)findViewByIdCached(R.id.cisXlm)).getImgUrl());
        params.put("fireGroundResistanceImage", ((CameraImgSelectView)findViewByIdCached(R.id.cisLbsdhd)).getImgUrl());
        params.put("fireGroundVoltageImage", ((CameraImgSelectView)findViewByIdCached(R.id.cisLbxdhd)).getImgUrl());
        params.put("fireZeroResistanceImage", ((CameraImgSelectView)findViewByIdCached(R.id.cisLbsd)).getImgUrl());
        params.put("fireZeroVoltageImage", ((CameraImgSelectView)findViewByIdCached(R.id.cisLbxd)).getImgUrl());
        params.put("getElecType", ((DesSelectLableView)findViewByIdCached(R.id.dlQdType)).getContent());
        params.put("groundVoltageImage", ((CameraImgSelectView)findViewByIdCached(R.id.cisDydhddy)).getImgUrl());
        params.put("groundWireImage", ((CameraImgSelectView)findViewByIdCached(R.id.cisJdx)).getImgUrl());
        params.put("layingPathImage", ((GroupCameraImgSelectView)findViewByIdCached(R.id.gisAddRoads)).getImageUrls());
        params.put("lineEndImgs", ((CameraImgSelectView)findViewByIdCached(R.id.cisYsmd)).getImgUrl());
        params.put("lineStartImgs", ((CameraImgSelectView)findViewByIdCached(R.id.cisYssd)).getImgUrl());
        params.put("loadConfirmationImage", ((CameraImgSelectView)findViewByIdCached(R.id.cisTjfz)).getImgUrl());
        params.put("mtImgs", ((CameraImgSelectView)findViewByIdCached(R.id.cisGjt)).getImgUrl());
        params.put("otherImgs", ((GroupCameraImgSelectView)findViewByIdCached(R.id.gisAddMore)).getImageUrls());
        params.put("powerSupplyImage", ((CameraImgSelectView)findViewByIdCached(R.id.cisDydzm)).getImgUrl());
        params.put("trialChargeImage", ((CameraImgSelectView)findViewByIdCached(R.id.cisSc)).getImgUrl());
        params.put("uploadVideo", "");
        params.put("wxNoImgs", ((CameraImgSelectView)findViewByIdCached(R.id.cisWxzm)).getImgUrl());
        params.put("zeroGroundVoltageImage", ((CameraImgSelectView)findViewByIdCached(R.id.cisLbxdld)).getImgUrl());
        params.put("zeroVoltageImage", ((CameraImgSelectView)findViewByIdCached(R.id.cisDydhldy)).getImgUrl());
        params.put("zhUserImgs", ((CameraImgSelectView)findViewByIdCached(R.id.cisRzhz)).getImgUrl());
        params.put("installProtectingBox", protectionSelected);
        // 设置是否需要安装立柱（1=是，0=否）
        params.put("installStake", poleSelected);

        // Coordinates and address are added only when App.locationInfo exists, so a map built
        // without it carries none of the three keys.
        if (App.locationInfo != null) {
            params.put("latitude", App.locationInfo.getLatitude());
            params.put("longitude", App.locationInfo.getLongitude());
            params.put("locationAddress", App.locationInfo.getAddress());
        }
        // Flagged orders add evaluateNum, the trimmed comment, the connector photo, isZeng as 1 or
        // 0, and the extra material rows. Each row is added only when its own count field is
        // non-empty, with type 1 for inner-list rows and type 2 for outer-list rows.
        if (isCheryOrder) {
            params.put("evaluateNum", evaluateNum);
            params.put("evaluateContant", StringsKt.trim((CharSequence) ((EditText)findViewByIdCached(R.id.edtScore)).getText().toString()).toString());
            params.put("carConnectorBindImag", ((CameraImgSelectView)findViewByIdCached(R.id.imgCzbdxxysd)).getImgUrl());
            params.put("isZeng", ((RadioBtnView) findViewByIdCached(R.id.switchZx)).checked ? 1 : 0);
            List<CheryMaterialParamsBean> cheryMaterids = new ArrayList<>();
            // Row names and units are fixed strings per row, and the names contain the type
            // strings that showCompleteOrderInfo searches for when it restores them.
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputTbnLine))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        ((DesSelectLableView)findViewByIdCached(R.id.tbnxlPP)).getContent().toString(),
                        ((DesBlackLableView)findViewByIdCached(R.id.tbnxlGG)).getContent().toString(),
                        "套包内线缆",
                        ((DesInputLableView)findViewByIdCached(R.id.inputTbnLine)).getNumberValue(),
                        "米",
                        1
                ));
            }
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputKbh))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        "",
                        ((DesSelectLableView)findViewByIdCached(R.id.tbnxlKKH)).getContent().toString(),
                        "空开盒",
                        ((DesInputLableView)findViewByIdCached(R.id.inputKbh)).getNumberValue(),
                        "个",
                        1
                ));
            }
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputKg1))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        "",
                        "",
                        "开关（正泰 2p-40A）",
                        ((DesInputLableView)findViewByIdCached(R.id.inputKg1)).getNumberValue(),
                        "个",
                        1
                ));
            }
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputKg2))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        "",
                        "",
                        "开关（室外浪涌）",
                        ((DesInputLableView)findViewByIdCached(R.id.inputKg2)).getNumberValue(),
                        "个",
                        1
                ));
            }
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputShxj))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        "",
                        "",
                        "售后巡检（每年1次工2次）",
                        ((DesInputLableView)findViewByIdCached(R.id.inputShxj)).getNumberValue(),
                        "个",
                        1
                ));
            }
            // The outer cable row is the only type 2 row sent with a brand, which is how
            // showCompleteOrderInfo tells it apart from the named rows of the same type.
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputTbwLine))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        ((DesSelectLableView)findViewByIdCached(R.id.tbwxlPP)).getContent().toString(),
                        ((DesSelectLableView)findViewByIdCached(R.id.tbwxlGG)).getContent().toString(),
                        "套包外线缆",
                        ((DesInputLableView)findViewByIdCached(R.id.inputTbwLine)).getNumberValue(),
                        "米",
                        2
                ));
            }
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputXlsj))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        "",
                        ((DesSelectLableView)findViewByIdCached(R.id.tbwxlXlsj)).getContent().toString(),
                        "线路升级",
                        ((DesInputLableView)findViewByIdCached(R.id.inputXlsj)).getNumberValue(),
                        "个",
                        2
                ));
            }
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputLmkw))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        "",
                        ((DesSelectLableView)findViewByIdCached(R.id.tbwxlLmkw)).getContent().toString(),
                        "路面开挖",
                        ((DesInputLableView)findViewByIdCached(R.id.inputLmkw)).getNumberValue(),
                        "米",
                        2
                ));
            }
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputZykk))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        "",
                        ((DesSelectLableView)findViewByIdCached(R.id.tbwxlZykk)).getContent().toString(),
                        "专业开孔",
                        ((DesInputLableView)findViewByIdCached(R.id.inputZykk)).getNumberValue(),
                        "个",
                        2
                ));
            }
            // This name must stay exactly 充电桩立柱, since showCompleteOrderInfo restores it by exact
            // match while 充电桩立柱安装 also contains it.
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputCdzlzsl))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        "",
                        "",
                        "充电桩立柱",
                        ((DesInputLableView)findViewByIdCached(R.id.inputCdzlzsl)).getNumberValue(),
                        "个",
                        2
                ));
            }
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputCdzlzazsl))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        "",
                        "",
                        "充电桩立柱安装",
                        ((DesInputLableView)findViewByIdCached(R.id.inputCdzlzazsl)).getNumberValue(),
                        "次",
                        2
                ));
            }
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputCdzbhx))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        "",
                        "",
                        "充电桩保护箱",
                        ((DesInputLableView)findViewByIdCached(R.id.inputCdzbhx)).getNumberValue(),
                        "个",
                        2
                ));
            }
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputCdzbhxaz))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        "",
                        "",
                        "充电桩保护箱安装",
                        ((DesInputLableView)findViewByIdCached(R.id.inputCdzbhxaz)).getNumberValue(),
                        "次",
                        2
                ));
            }
            if (!Utils.isViewEmpty((DesInputLableView) findViewByIdCached(R.id.inputCdzsnjc))) {
                cheryMaterids.add(new CheryMaterialParamsBean(
                        "",
                        "",
                        "充电桩水泥基础",
                        ((DesInputLableView)findViewByIdCached(R.id.inputCdzsnjc)).getNumberValue(),
                        "个",
                        2
                ));
            }
            params.put("appKdOrderMaterialQiruiParams", cheryMaterids);
        }
        return params;
    }

    /**
     * Passes the progress value straight to the video slot's progress display.
     */
    @Override public void onVideoFileProgress(int progress) {
        ((VideoSelectView)findViewByIdCached(R.id.videoSelect)).setVideoProgress(progress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled picker or a result without data changes nothing,
        // and the upload flags stay as they were.
        if (data != null && resultCode == -1) {
            String path = "";
            if (requestCode == 100) {
                // Each picked item's path is resolved through its URI; items that resolve to an
                // empty path are dropped.
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                ArrayList<String> paths = new ArrayList<>();
                for (LocalMedia item : selectList) {
                    String itemPath = resolvePathFromUri(Uri.parse(item.getPath()), data);
                    if (TextUtils.isEmpty(itemPath)) continue;
                    paths.add(itemPath);
                }
                // Group uploads show every path, set uploadingViewId once, and upload each path.
                // Each returned URL fills the group's first empty position, so URLs take positions
                // in order of arrival, not of selection.
                if (uploadGisAddMore) {
                    ((GroupCameraImgSelectView)findViewByIdCached(R.id.gisAddMore)).setImagePaths(paths);
                    uploadingViewId = R.id.gisAddMore;
                    for (String item : paths) {
                        uploadImageFile(item);
                    }
                }
                if (uploadGisAddRoads) {
                    ((GroupCameraImgSelectView)findViewByIdCached(R.id.gisAddRoads)).setImagePaths(paths);
                    uploadingViewId = R.id.gisAddRoads;
                    for (String item : paths) {
                        uploadImageFile(item);
                    }
                }
                // For single slots only the first resolved path is used, however many images were
                // picked; an empty result ends here with no upload.
                if (!uploadGisAddMore && !uploadGisAddRoads) {
                    if (paths.size() > 0) {
                        path = paths.get(0);
                    }
                    if (TextUtils.isEmpty(path)) return;
                    // The slot tests run in this fixed order, and each sets uploadingViewId before
                    // its upload starts because the result handlers read that field to place the
                    // URL.
                    if (uploadAzqrs) {
                        uploadingViewId = R.id.cisAzqrs;
                        uploadImageFile(path);
                    }
                    if (uploadZxsf) {
                        uploadingViewId = R.id.cisZxsf;
                        uploadImageFile(path);
                    }
                    if (uploadFqdlbz) {
                        uploadingViewId = R.id.cisFqdlbz;
                        uploadImageFile(path);
                    }
                    if (uploadTjfz) {
                        uploadingViewId = R.id.cisTjfz;
                        uploadImageFile(path);
                    }
                    if (uploadSgxl) {
                        uploadingViewId = R.id.cisSgxl;
                        uploadImageFile(path);
                    }
                    if (uploadYssd) {
                        uploadingViewId = R.id.cisYssd;
                        uploadImageFile(path);
                    }
                    if (uploadYsmd) {
                        uploadingViewId = R.id.cisYsmd;
                        uploadImageFile(path);
                    }
                    if (uploadXlm) {
                        uploadingViewId = R.id.cisXlm;
                        uploadImageFile(path);
                    }
                    if (uploadCdzjx) {
                        uploadingViewId = R.id.cisCdzjx;
                        uploadImageFile(path);
                    }
                    // The photo with the pile is uploaded together with the current location
                    if (uploadRzhz) {
                        uploadingViewId = R.id.cisRzhz;
                        uploadLocationImage(path);
                    }
                    if (uploadGjt) {
                        uploadingViewId = R.id.cisGjt;
                        uploadImageFile(path);
                    }
                    if (uploadWxzm) {
                        uploadingViewId = R.id.cisWxzm;
                        uploadImageFile(path);
                    }
                    if (uploadDydhldy) {
                        uploadingViewId = R.id.cisDydhldy;
                        uploadImageFile(path);
                    }
                    if (uploadDydhddy) {
                        uploadingViewId = R.id.cisDydhddy;
                        uploadImageFile(path);
                    }
                    if (uploadDydzm) {
                        uploadingViewId = R.id.cisDydzm;
                        uploadImageFile(path);
                    }
                    if (uploadLbsd) {
                        uploadingViewId = R.id.cisLbsd;
                        uploadImageFile(path);
                    }
                    if (uploadLbsdhd) {
                        uploadingViewId = R.id.cisLbsdhd;
                        uploadImageFile(path);
                    }
                    if (uploadLbxd) {
                        uploadingViewId = R.id.cisLbxd;
                        uploadImageFile(path);
                    }
                    if (uploadLbxdhd) {
                        uploadingViewId = R.id.cisLbxdhd;
                        uploadImageFile(path);
                    }
                    if (uploadLbxdld) {
                        uploadingViewId = R.id.cisLbxdld;
                        uploadImageFile(path);
                    }
                    if (uploadJdx) {
                        uploadingViewId = R.id.cisJdx;
                        uploadImageFile(path);
                    }
                    if (uploadSc) {
                        uploadingViewId = R.id.cisSc;
                        uploadImageFile(path);
                    }
                    if (uploadCzbdxxysd) {
                        uploadingViewId = R.id.imgCzbdxxysd;
                        uploadImageFile(path);
                    }
                }
            } else if (requestCode == 200) {
                // Matisse returns the chosen URIs under extra_result_selection; when several come
                // back, the last resolved path is the one shown and uploaded.
                List<Uri> videoList = data.getParcelableArrayListExtra("extra_result_selection");
                for (Uri uri : videoList) {
                    path = resolvePathFromUri(uri, data);
                }
                ((VideoSelectView) findViewByIdCached(R.id.videoSelect)).setVideoPath(path);
                // The upload runs only when the presenter has a model and view and beforeUpload,
                // given false and the progress text, passes; the file goes up as the multipart
                // field named file.
                File videoFile = new File(path);
                OrderPresenter orderPresenter = (OrderPresenter) presenter;
                DataView dataView = orderPresenter.getView();
                if (orderPresenter.model != null && dataView != null
                        && orderPresenter.beforeUpload(dataView, false, "上传中...")) {
                    UploadProgressCallback callback = new UploadProgressCallback(dataView);
                    RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"), videoFile);
                    ProgressRequestBody<?> progressBody = new ProgressRequestBody<>(body, callback);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", videoFile.getName(), progressBody);
                    // This upload goes through ApiServiceHolder directly rather than the model's execute.
                    // The callback receives both progress and the result.
                    ApiServiceHolder.InstanceHolder.serviceProvider.getApi().uploadAppVideo(part).enqueue(callback);
                }
            }
        }
    }

    /**
     * Clears all 25 upload flags, the 23 single-slot flags and both group flags; uploadingViewId
     * keeps its last value.
     */
    public final void resetUploadFlags() {
        uploadAzqrs = false;
        uploadSgxl = false;
        uploadYssd = false;
        uploadYsmd = false;
        uploadXlm = false;
        uploadCdzjx = false;
        uploadRzhz = false;
        uploadGjt = false;
        uploadWxzm = false;
        uploadZxsf = false;
        uploadDydhldy = false;
        uploadDydhddy = false;
        uploadFqdlbz = false;
        uploadTjfz = false;
        uploadDydzm = false;
        uploadLbsd = false;
        uploadLbsdhd = false;
        uploadLbxdhd = false;
        uploadLbxd = false;
        uploadLbxdld = false;
        uploadJdx = false;
        uploadSc = false;
        uploadCzbdxxysd = false;
        uploadGisAddMore = false;
        uploadGisAddRoads = false;
    }

    /**
     * Enables or disables the score field, the switch and every flagged-order material select and
     * input as one group. setPageEditable passes false in its editable branch and locationCheck in
     * the other.
     */
    public final void setScoreAndMaterialEnable(boolean enable) {
        ((EditText)findViewByIdCached(R.id.edtScore)).setEnabled(enable);
        ((DesSelectLableView)findViewByIdCached(R.id.selectScore)).setViewEnable(enable);
        ((DesSelectLableView)findViewByIdCached(R.id.tbnxlPP)).setViewEnable(enable);
        ((RadioBtnView)findViewByIdCached(R.id.switchZx)).setEnable(enable);
        ((EditText)findViewByIdCached(R.id.edtScore)).setClickable(enable);
        ((DesSelectLableView)findViewByIdCached(R.id.tbnxlPP)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputTbnLine)).setViewEnable(enable);
        ((DesSelectLableView)findViewByIdCached(R.id.tbnxlKKH)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputKbh)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputKg1)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputKg2)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputShxj)).setViewEnable(enable);
        ((DesSelectLableView)findViewByIdCached(R.id.tbwxlPP)).setViewEnable(enable);
        ((DesSelectLableView)findViewByIdCached(R.id.tbwxlGG)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputTbwLine)).setViewEnable(enable);
        ((DesSelectLableView)findViewByIdCached(R.id.tbwxlXlsj)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputXlsj)).setViewEnable(enable);
        ((DesSelectLableView)findViewByIdCached(R.id.tbwxlLmkw)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputLmkw)).setViewEnable(enable);
        ((DesSelectLableView)findViewByIdCached(R.id.tbwxlZykk)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputZykk)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputCdzlzsl)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputCdzlzazsl)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputCdzbhx)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputCdzbhxaz)).setViewEnable(enable);
        ((DesInputLableView)findViewByIdCached(R.id.inputCdzsnjc)).setViewEnable(enable);
    }
}
