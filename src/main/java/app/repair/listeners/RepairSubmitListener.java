/*
 * Runs when the submit confirmation dialog is confirmed. It validates the repair completion form
 * field by field, stopping with a toast at the first failure, then builds a JSON body from the
 * form and activity state and sends it through the presenter's repository. The checks run in this
 * order: service time, completion time, then charger number and express number only while sfhz is
 * checked, then description, then the confirmation photo when qrdRequired is set. The save result
 * goes to a StringValueCallback bound to the presenter and its view; cancelling does nothing.
 */
package app.repair.listeners;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.repair.AddRepairCompleteActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesInputLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.InputWithSelectView;
import com.mellezo.kdntfwb.weight.RadioBtnView;

import app.api.StrApiRepository1;
import app.listener.Utils;
import app.network.ApiService;
import app.presenter.RepairPresenter;
import app.presenter.StringValueCallback;

import dialog.ConfirmDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.view.RepairView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 维修完成提交确认回调：校验表单并保存。
 */
public final class RepairSubmitListener implements ConfirmDialog.ConfirmListener{

    public final AddRepairCompleteActivity activity;

    public RepairSubmitListener(AddRepairCompleteActivity activity) {
        this.activity = activity;
    }

    /**
     * 取消：无操作
     * */
    @Override
    public void onCancel() {

    }

    /**
     * 提交按钮
     * */
    @Override
    public void onConfirm() {
        AddRepairCompleteActivity addRepairCompleteActivity = activity;
        // z becomes true only when every check passes; each failing branch shows its own toast and
        // leaves it false.
        boolean z = false;
        // Content is trimmed before the emptiness test, so whitespace-only text counts as missing.
        if (TextUtils.isEmpty(StringsKt.trim(((DesSelectLableView) addRepairCompleteActivity.findViewByIdCached(R.id.selFwTime)).getContent().toString()).toString())) {
            addRepairCompleteActivity.showToast("请选择预计上门服务时间");
        } else if (TextUtils.isEmpty(StringsKt.trim(((DesSelectLableView) addRepairCompleteActivity.findViewByIdCached(R.id.shwcsj)).getContent().toString()).toString())) {
            addRepairCompleteActivity.showToast("请选择售后完成时间");
        } else if (((RadioBtnView) addRepairCompleteActivity.findViewByIdCached(R.id.sfhz)).checked && TextUtils.isEmpty(((DesSelectLableView) addRepairCompleteActivity.findViewByIdCached(R.id.dlCdzbm)).getContent())) {
            // This check and the next run only while sfhz is checked; with it unchecked, an empty
            // charger number or express number passes.
            addRepairCompleteActivity.showToast("请选择充电桩编码");
        } else if (((RadioBtnView) addRepairCompleteActivity.findViewByIdCached(R.id.sfhz)).checked && TextUtils.isEmpty(StringsKt.trim(((DesInputLableView) addRepairCompleteActivity.findViewByIdCached(R.id.kddh)).getContent().toString()).toString())) {
            addRepairCompleteActivity.showToast("请输入返厂快递单号");
        } else if (TextUtils.isEmpty(StringsKt.trim(((InputWithSelectView) addRepairCompleteActivity.findViewByIdCached(R.id.ms)).getContent().toString()).toString())) {
            addRepairCompleteActivity.showToast("请输入描述");
        } else {
            // The photo is required only when qrdRequired is set; otherwise this last step always
            // passes.
            if (!addRepairCompleteActivity.qrdRequired || !TextUtils.isEmpty(((CameraImgSelectView) addRepairCompleteActivity.findViewByIdCached(R.id.qrd)).getImgUrl())) {
                z = true;
            } else {
                addRepairCompleteActivity.showToast("请上传客户维修确认单照片");
            }
        }
        // Every field below is read again from the views, not from the validation pass.
        if (z) {
            HashMap hashMap = new HashMap();
            hashMap.put("addChargeImage",((CameraImgSelectView) addRepairCompleteActivity.findViewByIdCached(R.id.zxsfbjd)).getImgUrl());
            hashMap.put("appKdRepairOrderId", addRepairCompleteActivity.repairId);
            // Gson's default settings leave null-valued map entries out of the JSON, so
            // aftersaleCode is not sent, and neither are completeId or elecId when they are null.
            hashMap.put("aftersaleCode", null);
            // A repairOrderId of 0 is treated as a new completion: completeId goes null and
            // completeTime is reset to now. Otherwise the existing id is sent with the stored
            // completeTime.
            if (addRepairCompleteActivity.repairOrderId == 0) {
                hashMap.put("completeId", null);
                addRepairCompleteActivity.completeTime = System.currentTimeMillis();
            } else {
                hashMap.put("completeId", Integer.valueOf(addRepairCompleteActivity.repairOrderId));
            }
            hashMap.put("completeTime", Long.valueOf(addRepairCompleteActivity.completeTime));
            hashMap.put("confirmationImage",  ((CameraImgSelectView) addRepairCompleteActivity.findViewByIdCached(R.id.qrd)).getImgUrl());
            // cdzId stays 0 until ChargerSelectListener records a chosen pile, and in that case
            // elecId is sent as null.
            if (addRepairCompleteActivity.cdzId == 0) {
                hashMap.put("elecId", null);
            } else {
                hashMap.put("elecId", Integer.valueOf(addRepairCompleteActivity.cdzId));
            }
            hashMap.put("expressNumber", StringsKt.trim(((DesInputLableView) addRepairCompleteActivity.findViewByIdCached(R.id.kddh)).getContent().toString()).toString());
            String trim = StringsKt.trim(((DesSelectLableView) addRepairCompleteActivity.findViewByIdCached(R.id.selFwTime)).getContent().toString()).toString();
            // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss. Validation has already
            // rejected empty text, but the null branch still covers it.
            hashMap.put("preInstallTime", TextUtils.isEmpty(trim) ? null : Utils.parseTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE), trim));
            String trim2 = StringsKt.trim(((DesSelectLableView) addRepairCompleteActivity.findViewByIdCached(R.id.shwcsj)).getContent().toString()).toString();
            hashMap.put("finishTime", TextUtils.isEmpty(trim2) ? null : Utils.parseTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE), trim2));
            hashMap.put("kdServiceId", addRepairCompleteActivity.kdServiceId);
            // Radio states are sent as 1 when checked and 0 when unchecked.
            hashMap.put("needReserve", Integer.valueOf(((RadioBtnView) addRepairCompleteActivity.findViewByIdCached(R.id.sflz)).checked ? 1 : 0));

            hashMap.put("needExchange", Integer.valueOf(((RadioBtnView) addRepairCompleteActivity.findViewByIdCached(R.id.sfhz)).checked ? 1 : 0));
            hashMap.put("newWallboxImage",((CameraImgSelectView) addRepairCompleteActivity.findViewByIdCached(R.id.xzzp)).getImgUrl());

            hashMap.put("remark", StringsKt.trim(((InputWithSelectView) addRepairCompleteActivity.findViewByIdCached(R.id.ms)).getContent().toString()).toString());
            hashMap.put("repairtConfirmationImage", ((CameraImgSelectView) addRepairCompleteActivity.findViewByIdCached(R.id.wxqrd)).getImgUrl());
            hashMap.put("replaceImage", ((CameraImgSelectView) addRepairCompleteActivity.findViewByIdCached(R.id.tyjt)).getImgUrl());
            hashMap.put("usedWallboxImage", ((CameraImgSelectView) addRepairCompleteActivity.findViewByIdCached(R.id.jzzp)).getImgUrl());
            // linkTime carries the activity's createTime as it is.
            hashMap.put("linkTime", addRepairCompleteActivity.createTime);
            RepairPresenter repairPresenter = (RepairPresenter) addRepairCompleteActivity.presenter;
            Intrinsics.checkNotNull(repairPresenter);
            RepairView view = repairPresenter.getView();
            // The request goes out only when the repository and view exist and
            // checkNetworkWithMessage returns true; otherwise nothing is sent.
            if (repairPresenter.api != null && view != null && repairPresenter.checkNetworkWithMessage(view, "保存中...")) {
                String json = new Gson().toJson(hashMap);
                // The map is serialized to JSON and wrapped as a UTF-8 application/json request
                // body.
                RequestBody create = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                StrApiRepository1 strApiRepository1 = repairPresenter.api;
                Intrinsics.checkNotNull(strApiRepository1);
                StrApiRepository1 strApiRepository12 = repairPresenter.api;
                Intrinsics.checkNotNull(strApiRepository12);
                ApiService apiService = strApiRepository12.apiService;
                Intrinsics.checkNotNullExpressionValue(create, "body");
                // saveRepairOrderCompletion builds the call from the body, and subscribe pairs it
                // with a StringValueCallback holding the presenter and view for the result.
                strApiRepository1.subscribe(apiService.saveRepairOrderCompletion(create), new StringValueCallback(repairPresenter, view));
            }
        }
    }
}
