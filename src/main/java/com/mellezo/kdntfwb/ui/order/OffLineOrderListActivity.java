/*
 * Lists the locally saved offline orders and uploads one of them to the server when its upload
 * button is tapped. The tap looks up the local order and requests its server detail. The callbacks
 * this activity receives as the OrderView then drive a chain: onOrderLoaded may first ask for a
 * distance check. After that, uploadNextImage and onImageUploaded alternate, sending one stored
 * photo at a time. When no photo is left, uploadNextImage posts a JSON completion record.
 * onUploadSuccess then drops the order from local storage and reloads the worker's offline list.
 * The shared offLineOrder and the pending flags carry state between these calls.
 */
package com.mellezo.kdntfwb.ui.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.order.util.OffLineHelper;
import app.order.util.OrderUtils;
import app.order.util.UiHelper;

import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;

import app.presenter.BaseNetworkPresenter;
import app.presenter.FileUploadCallback2;
import app.presenter.FileUploadPresenter;
import app.presenter.OffLineDataCallback;
import app.presenter.OrderDetailCallback2;
import app.presenter.PlainBooleanCallback;
import app.presenter.StringCallback;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.OffLineOrderListAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.CheryMaterialParamsBean;
import com.mellezo.kdntfwb.bean.FileUploadBean;
import com.mellezo.kdntfwb.bean.KdWorkerLiXianOrderVos;
import com.mellezo.kdntfwb.bean.OffLineDataBean;
import com.mellezo.kdntfwb.bean.OffLineOrderBean;
import com.mellezo.kdntfwb.bean.OfflineCheryMaterialParamsBean;
import com.mellezo.kdntfwb.bean.OrderBean;
import com.mellezo.kdntfwb.bean.SubmitMaterialBean;
import com.mellezo.kdntfwb.event.OffLineOrderRefreshBean;
import com.mellezo.kdntfwb.event.OrderStatusRefreshBean;
import com.mellezo.kdntfwb.tool.WrapContentLinearLayoutManager;

import storage.SpUtils;

import dialog.LoadingDialog;

import app.view.OrderView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离线订单上传页面
 */
public final class OffLineOrderListActivity extends BaseActivity implements OrderView {
    /**
     * Copied from the loaded order in onOrderLoaded and sent as "kdServiceId" in the completion
     * payload.
     */
    public long kdServiceId;
    /**
     * 0 means no completion record. Set from the order in onOrderLoaded and reset to 0 when the
     * order has no completion record.
     */
    public int completeId;
    /**
     * Sent as "orderId" in place of the offline order's own id whenever completeId is non-zero, so
     * an existing completion record is submitted against its own order.
     */
    public long completeOrderId;
    /**
     * 是否是奇瑞工单
     */
    public boolean cheryOrder;
    /**
     * 离线订单集合
     */
    public ArrayList<KdWorkerLiXianOrderVos> orders = new ArrayList<>();
    /**
     * The local order being uploaded. It stays null until an upload tap finds it. Upload results
     * write their URLs into it, and both uploadNextImage and onImageUploaded dereference it, so
     * the chain must only start after a successful lookup.
     */
    public OffLineOrderBean offLineOrder;
    /**
     * Taken from the loaded order and quoted in the out-of-range dialog shown by
     * onLocationChecked.
     */
    public String contactAddress = "";
    /**
     * Compared with the order's isLocation() value; a match means a server distance check must
     * pass before any photo is uploaded.
     */
    public static final int ZERO = 0;
    /**
     * Backs findViewByIdCached; maps a view id to the view found for it, so each id is looked up
     * in the layout at most once after it is found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * 离线订单适配器
     */
    public OffLineOrderListAdapter orderAdapter;
    /**
     * One flag per photo slot. uploadNextImage clears all of them and then sets at most one before
     * sending a photo. onImageUploaded tests them in the same order to decide which field of
     * offLineOrder receives the returned URL. Setting two at once would put the URL into the
     * earlier slot and lose the later one.
     */
    public boolean pendingAzConfirm, pendingAzLine, pendingLineStart, pendingLineEnd, pendingElecNo, pendingElecLine, pendingZhUser, pendingMt, pendingWxNo, pendingAddFee;
    public boolean pendingZeroVoltage, pendingGroundVoltage, pendingDisclaimers, pendingLoadConfirmation, pendingPowerSupply;
    public boolean pendingFireZeroResistance, pendingFireGroundResistance, pendingFireZeroVoltage, pendingFireGroundVoltage;
    public boolean pendingZeroGroundVoltage, pendingGroundWire, pendingTrialCharge, pendingCarConnectorBind, pendingAddMore, pendingRoad;

    /**
     * Every other method casts presenter to FileUploadPresenter, so this must keep returning that
     * type.
     */
    @Override
    public BaseNetworkPresenter createPresenter() {
        return new FileUploadPresenter();
    }

    /**
     * Sends the file as a multipart part named "file" through the presenter. If the path is not an
     * existing regular file, only a toast naming the photo is shown and no request goes out, so
     * the chain for this order goes no further until the user taps upload again.
     */
    public final void uploadImage(String path, String name) {
        File imgFile = new File(path);
        if (imgFile.isFile() && imgFile.exists()) {
            MultipartBody.Part imgPart = OrderUtils.createImagePart(imgFile, "file");
            ((FileUploadPresenter) presenter).uploadFile(imgPart);
        } else {
            showToast(name + "本地照片丢失");
        }
    }

    /**
     * Works as a step of a state machine. Each call scans the photo slots in a fixed order and
     * picks the first slot that has a local path but no URL yet. It flags that slot, starts its
     * upload and returns; onImageUploaded stores the URL and calls back here. For example, if only
     * the install confirmation and the tool mat have paths, the first call uploads the
     * confirmation, the second the mat, and the third finds nothing left and submits the
     * completion record.
     */
    public final void uploadNextImage() {
        // Clearing every flag first guarantees that the flag left over from the previous slot
        // cannot steer the next upload result into the wrong field.
        pendingAzConfirm = false;
        pendingAzLine = false;
        pendingLineStart = false;
        pendingLineEnd = false;
        pendingElecNo = false;
        pendingElecLine = false;
        pendingZhUser = false;
        pendingMt = false;
        pendingWxNo = false;
        pendingAddFee = false;
        pendingZeroVoltage = false;
        pendingGroundVoltage = false;
        pendingDisclaimers = false;
        pendingLoadConfirmation = false;
        pendingPowerSupply = false;
        pendingFireZeroResistance = false;
        pendingFireGroundResistance = false;
        pendingFireZeroVoltage = false;
        pendingFireGroundVoltage = false;
        pendingZeroGroundVoltage = false;
        pendingGroundWire = false;
        pendingTrialCharge = false;
        pendingCarConnectorBind = false;
        pendingAddMore = false;
        pendingRoad = false;
        // 1. 安装确认单
        if (TextUtils.isEmpty(offLineOrder.getAzConfimUrl()) && !TextUtils.isEmpty(offLineOrder.getAzConfimPath())) {
            pendingAzConfirm = true;
            uploadImage(offLineOrder.getAzConfimPath(), "安装确认单");
            return;
        }
        // 2. 安装现场施工线路
        if (TextUtils.isEmpty(offLineOrder.getAzLineUrl()) && !TextUtils.isEmpty(offLineOrder.getAzLinePath())) {
            pendingAzLine = true;
            uploadImage(offLineOrder.getAzLinePath(), "安装现场施工线路");
            return;
        }
        // 3. 用线始端
        if (TextUtils.isEmpty(offLineOrder.getLineStartUrl()) && !TextUtils.isEmpty(offLineOrder.getLineStartPath())) {
            pendingLineStart = true;
            uploadImage(offLineOrder.getLineStartPath(), "用线始端");
            return;
        }
        // 4. 用线末端
        if (TextUtils.isEmpty(offLineOrder.getLineEndUrl()) && !TextUtils.isEmpty(offLineOrder.getLineEndPath())) {
            pendingLineEnd = true;
            uploadImage(offLineOrder.getLineEndPath(), "用线末端");
            return;
        }
        // 5. 充电桩序列码
        if (TextUtils.isEmpty(offLineOrder.getElecNoUrl()) && !TextUtils.isEmpty(offLineOrder.getElecNoPath())) {
            pendingElecNo = true;
            uploadImage(offLineOrder.getElecNoPath(), "充电桩序列码");
            return;
        }
        // 6. 充电桩接线
        if (TextUtils.isEmpty(offLineOrder.getElecLineUrl()) && !TextUtils.isEmpty(offLineOrder.getElecLinePath())) {
            pendingElecLine = true;
            uploadImage(offLineOrder.getElecLinePath(), "充电桩接线");
            return;
        }
        // 7. 带定位信息上传
        if (TextUtils.isEmpty(offLineOrder.getZhUserUrl()) && !TextUtils.isEmpty(offLineOrder.getZhUserPath())) {
            // This slot is not sent through uploadImage. When a location is known, it goes to
            // uploadWithMark with the tag "jgd", the order id, latitude, longitude and address.
            // Without a location, a toast is shown and the plain upload is used instead.
            pendingZhUser = true;
            String path = offLineOrder.getZhUserPath();
            File imgFile = new File(path);
            if (imgFile.isFile() && imgFile.exists()) {
                MultipartBody.Part imgPart = OrderUtils.createImagePart(imgFile, "file");
                if (imgPart != null) {
                    if (App.locationInfo == null) {
                        UiHelper.showToast(this, "定位失败");
                        ((FileUploadPresenter) presenter).uploadFile(imgPart);
                    } else {
                        FileUploadPresenter uploadPresenter = (FileUploadPresenter) presenter;
                        long orderId = offLineOrder.getId();
                        double latitude = App.locationInfo.getLatitude();
                        double longitude = App.locationInfo.getLongitude();
                        String address = App.locationInfo.getAddress();
                        OrderView view = uploadPresenter.getView();
                        // The request is only made when the presenter has a model and a view and
                        // beforeRequestWithMessage accepts it with the "上传中..." message; otherwise
                        // nothing is sent.
                        if (uploadPresenter.model != null && view != null
                                && uploadPresenter.beforeRequestWithMessage(view, "上传中...")) {
                            StrApiRepository1 repository = (StrApiRepository1) uploadPresenter.model;
                            FileUploadCallback2 callback = new FileUploadCallback2(view);
                            repository.subscribe(repository.apiService.uploadWithMark(imgPart, "jgd", orderId,
                                    latitude, longitude, address), new StringCallbackSubscriber(callback));
                        }
                    }
                }
            }
            // Returns even when the file was missing or no part was built. In that case the flag
            // is set but no upload result will arrive to continue the chain.
            return;
        }
        // 8. 工具毯
        if (TextUtils.isEmpty(offLineOrder.getMtUrl()) && !TextUtils.isEmpty(offLineOrder.getMtPath())) {
            pendingMt = true;
            uploadImage(offLineOrder.getMtPath(), "工具毯");
            return;
        }
        // 9. 外箱桩码
        if (TextUtils.isEmpty(offLineOrder.getWxNoUrl()) && !TextUtils.isEmpty(offLineOrder.getWxNoPath())) {
            pendingWxNo = true;
            uploadImage(offLineOrder.getWxNoPath(), "外箱桩码");
            return;
        }
        // 10. 增项收费
        if (TextUtils.isEmpty(offLineOrder.getAddFeeUrl()) && !TextUtils.isEmpty(offLineOrder.getAddFeePath())) {
            pendingAddFee = true;
            uploadImage(offLineOrder.getAddFeePath(), "增项收费");
            return;
        }
        // 11. 电源点火零电压
        if (TextUtils.isEmpty(offLineOrder.getZeroVoltageUrl()) && !TextUtils.isEmpty(offLineOrder.getZeroVoltagePath())) {
            pendingZeroVoltage = true;
            uploadImage(offLineOrder.getZeroVoltagePath(), "电源点火零电压");
            return;
        }
        // 12. 电源点火地电压
        if (TextUtils.isEmpty(offLineOrder.getGroundVoltageUrl()) && !TextUtils.isEmpty(offLineOrder.getGroundVoltagePath())) {
            pendingGroundVoltage = true;
            uploadImage(offLineOrder.getGroundVoltagePath(), "电源点火地电压");
            return;
        }
        // 13. 放弃电力报装免责说明
        if (TextUtils.isEmpty(offLineOrder.getDisclaimersUrl()) && !TextUtils.isEmpty(offLineOrder.getDisclaimersPath())) {
            pendingDisclaimers = true;
            uploadImage(offLineOrder.getDisclaimersPath(), "放弃电力报装免责说明");
            return;
        }
        // 14. 同级负载确认书
        if (TextUtils.isEmpty(offLineOrder.getLoadConfirmationUrl()) && !TextUtils.isEmpty(offLineOrder.getLoadConfirmationPath())) {
            pendingLoadConfirmation = true;
            uploadImage(offLineOrder.getLoadConfirmationPath(), "同级负载确认书");
            return;
        }
        // 15. 电源点正面 0.5m 近景
        if (TextUtils.isEmpty(offLineOrder.getPowerSupplyUrl()) && !TextUtils.isEmpty(offLineOrder.getPowerSupplyPath())) {
            pendingPowerSupply = true;
            uploadImage(offLineOrder.getPowerSupplyPath(), "电源点正面 0.5m 近景");
            return;
        }
        // 16. 漏保上端火零绝缘电阻
        if (TextUtils.isEmpty(offLineOrder.getFireZeroResistanceUrl()) && !TextUtils.isEmpty(offLineOrder.getFireZeroResistancePath())) {
            pendingFireZeroResistance = true;
            uploadImage(offLineOrder.getFireZeroResistancePath(), "漏保上端火零绝缘电阻");
            return;
        }
        // 17. 漏保上端火地绝缘电阻
        if (TextUtils.isEmpty(offLineOrder.getFireGroundResistanceUrl()) && !TextUtils.isEmpty(offLineOrder.getFireGroundResistancePath())) {
            pendingFireGroundResistance = true;
            uploadImage(offLineOrder.getFireGroundResistancePath(), "漏保上端火地绝缘电阻");
            return;
        }
        // 18. 漏保下端火零电压
        if (TextUtils.isEmpty(offLineOrder.getFireZeroVoltageUrl()) && !TextUtils.isEmpty(offLineOrder.getFireZeroVoltagePath())) {
            pendingFireZeroVoltage = true;
            uploadImage(offLineOrder.getFireZeroVoltagePath(), "漏保下端火零电压");
            return;
        }
        // 19. 漏保下端火地电压
        if (TextUtils.isEmpty(offLineOrder.getFireGroundVoltageUrl()) && !TextUtils.isEmpty(offLineOrder.getFireGroundVoltagePath())) {
            pendingFireGroundVoltage = true;
            uploadImage(offLineOrder.getFireGroundVoltagePath(), "漏保下端火地电压");
            return;
        }
        // 20. 漏保下端零地电压
        if (TextUtils.isEmpty(offLineOrder.getZeroGroundVoltageUrl()) && !TextUtils.isEmpty(offLineOrder.getZeroGroundVoltagePath())) {
            pendingZeroGroundVoltage = true;
            uploadImage(offLineOrder.getZeroGroundVoltagePath(), "漏保下端零地电压");
            return;
        }
        // 21. 漏保下端零地电压
        if (TextUtils.isEmpty(offLineOrder.getGroundWireUrl()) && !TextUtils.isEmpty(offLineOrder.getGroundWirePath())) {
            pendingGroundWire = true;
            uploadImage(offLineOrder.getGroundWirePath(), "漏保下端零地电压");
            return;
        }
        // 22. 试充照片
        if (TextUtils.isEmpty(offLineOrder.getTrialChargeUrl()) && !TextUtils.isEmpty(offLineOrder.getTrialChargePath())) {
            pendingTrialCharge = true;
            uploadImage(offLineOrder.getTrialChargePath(), "试充照片");
            return;
        }
        // 23. 车桩绑定信息验收单
        if (TextUtils.isEmpty(offLineOrder.getCarConnectorBindUrl()) && !TextUtils.isEmpty(offLineOrder.getCarConnectorBindPath())) {
            pendingCarConnectorBind = true;
            uploadImage(offLineOrder.getCarConnectorBindPath(), "车桩绑定信息验收单");
            return;
        }
        // 24. 更多照片
        if (!offLineOrder.getAddMorePaths().isEmpty() && offLineOrder.getAddMoreUrls().size() < offLineOrder.getAddMorePaths().size()) {
            pendingAddMore = true;
            int total = offLineOrder.getAddMorePaths().size();
            int urlsSize = offLineOrder.getAddMoreUrls().size();
            if (total != urlsSize && urlsSize < total) {
                uploadImage(offLineOrder.getAddMorePaths().get(urlsSize), "更多照片");
            }
            Gson gson = new Gson();
            gson.toJson(offLineOrder.getAddMorePaths());
            return;
        }
        // 25. 铺设路径全景
        if (!offLineOrder.getRoadPaths().isEmpty() && offLineOrder.getRoadUrls().size() < offLineOrder.getRoadPaths().size()) {
            pendingRoad = true;
            int total = offLineOrder.getRoadPaths().size();
            int urlsSize = offLineOrder.getRoadUrls().size();
            if (total != urlsSize && urlsSize < total) {
                uploadImage(offLineOrder.getRoadPaths().get(urlsSize), "铺设路径全景");
            }
            Gson gson = new Gson();
            gson.toJson(offLineOrder.getRoadPaths());
            return;
        }
        // 整理提交离线工单实体
        OffLineHelper.saveOffLineOrder(offLineOrder);
        OffLineOrderBean submitOrderBean = offLineOrder;
        Map<String, Object> map = new HashMap<>();
        map.put("kdServiceId", kdServiceId);
        // completeId 0 means the order has no completion record: "completeId" is null and the
        // offline order's own id is used. With the default Gson used below, map entries whose
        // value is null are left out of the JSON entirely.
        if (completeId == 0) {
            map.put("completeId", null);
            map.put("orderId", submitOrderBean.getId());
        } else {
            map.put("completeId", completeId);
            map.put("orderId", completeOrderId);
        }
        // A completion time of 0 is treated as unset and becomes null, so the key is dropped from
        // the JSON.
        map.put("completeTime", submitOrderBean.getCompleteTime() == 0 ? null : submitOrderBean.getCompleteTime());
        map.put("elecId", submitOrderBean.getElecId());

        List<SubmitMaterialBean> submitList = new ArrayList<>();
        // A material id of 0 means that material was not chosen and it is left out of the list.
        // The quantity is sent as a string, for example 12 becomes "12".
        if (submitOrderBean.getMaterialLineId() != 0) {
            SubmitMaterialBean materialBean = new SubmitMaterialBean(submitOrderBean.getMaterialLineId(), String.valueOf(submitOrderBean.getMaterialLineNum()));
            submitList.add(materialBean);
        }
        if (submitOrderBean.getMaterialDlqId() != 0) {
            SubmitMaterialBean materialBean = new SubmitMaterialBean(submitOrderBean.getMaterialDlqId(), String.valueOf(submitOrderBean.getMaterialDlqNum()));
            submitList.add(materialBean);
        }
        map.put("kdMaterialInfos", submitList);
        map.put("addFee", submitOrderBean.getAddFee());
        map.put("addFeeImgs", submitOrderBean.getAddFeeUrl());
        map.put("azConfimImgs", submitOrderBean.getAzConfimUrl());
        map.put("azLineImgs", submitOrderBean.getAzLineUrl());
        // Both "carBillImgs" and "uploadVideo" are sent as empty strings rather than left out.
        map.put("carBillImgs", "");
        map.put("disclaimersImage", submitOrderBean.getDisclaimersUrl());
        map.put("elecLineImgs", submitOrderBean.getElecLineUrl());
        map.put("elecNoImgs", submitOrderBean.getElecNoUrl());
        map.put("fireGroundResistanceImage", submitOrderBean.getFireGroundResistanceUrl());
        map.put("fireGroundVoltageImage", submitOrderBean.getFireGroundVoltageUrl());
        map.put("fireZeroResistanceImage", submitOrderBean.getFireZeroResistanceUrl());
        map.put("fireZeroVoltageImage", submitOrderBean.getFireZeroVoltageUrl());
        map.put("getElecType", submitOrderBean.getGetElecType());
        map.put("groundVoltageImage", submitOrderBean.getGroundVoltageUrl());
        map.put("groundWireImage", submitOrderBean.getGroundWireUrl());
        // The multi-photo URL lists are flattened to one comma-separated string by joinPaths; an
        // empty list gives "".
        map.put("layingPathImage", joinPaths(submitOrderBean.getRoadUrls()));
        map.put("lineEndImgs", submitOrderBean.getLineEndUrl());
        map.put("lineStartImgs", submitOrderBean.getLineStartUrl());
        map.put("loadConfirmationImage", submitOrderBean.getLoadConfirmationUrl());
        map.put("mtImgs", submitOrderBean.getMtUrl());
        map.put("otherImgs", joinPaths(submitOrderBean.getAddMoreUrls()));
        map.put("powerSupplyImage", submitOrderBean.getPowerSupplyUrl());
        map.put("trialChargeImage", submitOrderBean.getTrialChargeUrl());
        map.put("uploadVideo", "");
        map.put("wxNoImgs", submitOrderBean.getWxNoUrl());
        map.put("zeroGroundVoltageImage", submitOrderBean.getZeroGroundVoltageUrl());
        map.put("zeroVoltageImage", submitOrderBean.getZeroVoltageUrl());
        map.put("zhUserImgs", submitOrderBean.getZhUserUrl());
        // The coordinates are read at submit time. When no location is known, the three keys are
        // simply absent.
        if (App.locationInfo != null) {
            map.put("latitude", App.locationInfo.getLatitude());
            map.put("longitude", App.locationInfo.getLongitude());
            map.put("locationAddress", App.locationInfo.getAddress());
        }
        // Rating, comment, binding photo and the "isZeng" value are only sent for orders that
        // onOrderLoaded marked as cheryOrder.
        if (cheryOrder) {
            map.put("evaluateNum", submitOrderBean.getScore());
            map.put("evaluateContant", submitOrderBean.getComment());
            map.put("carConnectorBindImag", submitOrderBean.getCarConnectorBindUrl());
            map.put("isZeng", submitOrderBean.getZx());
            // The material list is built only when zx equals 1 and there is at least one
            // parameter. Each entry's position selects a fixed name and unit. The last constructor
            // argument is 1 for positions 0 to 4 and 2 for positions 5 to 13. Brand and rule come
            // from the entry only at positions 0 and 5; positions 6 to 8 take only the rule.
            if (!submitOrderBean.getCheryParams().isEmpty() && submitOrderBean.getZx() == 1) {
                List<CheryMaterialParamsBean> cheryMaterialParamsBeans = new ArrayList<>();
                for (OfflineCheryMaterialParamsBean bean : submitOrderBean.getCheryParams()) {
                    CheryMaterialParamsBean cheryMaterialParamsBean = null;
                    switch (bean.getPosition()) {
                        //套包内线缆
                        case 0:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean(bean.getKdMaterialQiruiBrand(),
                                    bean.getKdMaterialQiruiRule(), "套包内线缆",
                                    bean.getKdMaterialNumber(), "米", 1);
                            break;
                        //空开盒
                        case 1:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean("", "", "空开盒",
                                    bean.getKdMaterialNumber(), "个", 1);
                            break;

                        //开关（正泰 2p-40A）
                        case 2:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean("", "", "开关（正泰 2p-40A）",
                                    bean.getKdMaterialNumber(), "个", 1);
                            break;

                        //开关（正泰 2p-40A）
                        case 3:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean("", "", "开关（正泰 2p-40A）",
                                    bean.getKdMaterialNumber(), "个", 1);
                            break;

                        //售后巡检
                        case 4:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean("", "", "售后巡检（每年1次巡2次）",
                                    bean.getKdMaterialNumber(), "个", 1);
                            break;

                        //套包外线缆
                        case 5:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean(bean.getKdMaterialQiruiBrand(),
                                    bean.getKdMaterialQiruiRule(), "套包外线缆",
                                    bean.getKdMaterialNumber(), "米", 2);
                            break;
                        //线路升级
                        case 6:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean("", bean.getKdMaterialQiruiRule(), "线路升级",
                                    bean.getKdMaterialNumber(), "个", 2);
                            break;

                        //路面开挖
                        case 7:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean("", bean.getKdMaterialQiruiRule(), "路面开挖",
                                    bean.getKdMaterialNumber(), "米", 2);
                            break;

                        //专业开孔
                        case 8:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean("", bean.getKdMaterialQiruiRule(), "专业开孔",
                                    bean.getKdMaterialNumber(), "个", 2);
                            break;

                        //充电桩立柱
                        case 9:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean("", "", "充电桩立柱",
                                    bean.getKdMaterialNumber(), "个", 2);
                            break;

                        //充电桩立柱安装
                        case 10:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean("", "", "充电桩立柱安装",
                                    bean.getKdMaterialNumber(), "个", 2);
                            break;

                        //充电桩保护箱
                        case 11:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean("", "", "充电桩保护箱",
                                    bean.getKdMaterialNumber(), "个", 2);
                            break;

                        //充电桩保护箱安装
                        case 12:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean("", "", "充电桩保护箱安装",
                                    bean.getKdMaterialNumber(), "个", 2);
                            break;

                        //充电桩水泥基础
                        case 13:
                            cheryMaterialParamsBean = new CheryMaterialParamsBean("", "", "充电桩水泥基础",
                                    bean.getKdMaterialNumber(), "个", 2);
                            break;

                        // Unknown positions are skipped with continue, so a null bean is never
                        // added to the list.
                        default:
                            continue;
                    }
                    cheryMaterialParamsBeans.add(cheryMaterialParamsBean);
                }
                map.put("appKdOrderMaterialQiruiParams", cheryMaterialParamsBeans);
            }
        }
        // Posts the map as JSON to saveOrderCompletionNew, but only when the presenter has a model
        // and a view and beforeRequest accepts the call. The string reply goes to a StringCallback
        // built on this presenter and view.
        FileUploadPresenter uploadPresenter = (FileUploadPresenter) presenter;
        OrderView view = uploadPresenter.getView();
        if (uploadPresenter.model != null && view != null && uploadPresenter.beforeRequest(view)) {
            String json = new Gson().toJson(map);
            // Uses the okhttp3 RequestBody.create(MediaType, String) form, which encodes the JSON
            // text with the charset named in the media type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            StrApiRepository1 repository = (StrApiRepository1) uploadPresenter.model;
            StringCallback callback = new StringCallback(uploadPresenter, view);
            repository.subscribe(repository.apiService.saveOrderCompletionNew(body), new StringCallbackSubscriber(callback));
        }
    }

    /**
     * Joins the non-empty strings with commas and removes the trailing comma. For ["a", "", "b"]
     * the buffer becomes "a,b," and the result is "a,b". For ["a"] it gives "a". A list that is
     * empty, or holds only empty strings, gives "".
     */
    public final String joinPaths(List<String> offLineOrder) {
        if (offLineOrder.isEmpty()) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        if (!offLineOrder.isEmpty()) {
            for (String value : offLineOrder) {
                if (!TextUtils.isEmpty(value)) {
                    sb.append(value).append(",");
                }
            }
        }
        String shopTestPaths = sb.toString();
        if (!TextUtils.isEmpty(shopTestPaths) && shopTestPaths.indexOf(",") > 0) {
            shopTestPaths = shopTestPaths.substring(0, shopTestPaths.length() - 1);
        }
        return shopTestPaths;
    }

    /**
     * Runs on the main thread through EventBus when an OffLineOrderRefreshBean is posted with
     * refresh set. It rebuilds the list from local storage. If there is no stored data, or the
     * sorted list comes back null or empty, the list on screen is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doRefresh(OffLineOrderRefreshBean result) {
        if (result.isRefresh()) {
            OffLineDataBean bean = OffLineHelper.loadOffLineData();
            if (bean == null) {
                return;
            }
            List<OffLineOrderBean> offLineOrders = OffLineHelper.loadOffLineOrders();
            List<KdWorkerLiXianOrderVos> orderList = OffLineHelper.sortByOffLineOrder(bean.getKdWorkerLiXianOrderVos(), offLineOrders);
            if (orderList != null && !orderList.isEmpty()) {
                // orders is the same list the adapter was built with, so clearing and refilling it
                // followed by notifyDataSetChanged is enough to update the screen.
                orders.clear();
                orders.addAll(orderList);
                orderAdapter.setFilledOrders(offLineOrders);
                orderAdapter.setFilledOrders(offLineOrders);
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reached after the detail request started by an upload tap. It records the service id,
     * contact address, Chery flag and completion ids for use in the submission. It then either
     * asks the server to check the distance (isLocation equals ZERO) or starts uploading photos
     * directly.
     */
    @Override
    public void onOrderLoaded(OrderBean orderBean) {
        kdServiceId = orderBean.getKdServiceId();
        contactAddress = orderBean.getContactAddress();
        cheryOrder = OrderUtils.isTargetFactoryCar(orderBean);
        if (orderBean.getKdOrderComplete() != null) {
            completeId = orderBean.getKdOrderComplete().getId();
            completeOrderId = orderBean.getKdOrderComplete().getKdOrderId();
        } else {
            // Both ids are reset so values left over from a previously uploaded order cannot leak
            // into this submission.
            completeId = 0;
            completeOrderId = 0;
        }
        if (orderBean.isLocation() == ZERO) {
            // Without a current location the distance check cannot be made. The loading indicator
            // is closed and the chain stops here with a toast.
            if (App.locationInfo == null) {
                UiHelper.showToast(this, "定位失败");
                dismissLoading();
            } else {
                HashMap<String, Object> map = new HashMap<>();
                // The check uses the id of the local offline order, not the id inside the loaded
                // order, together with the current coordinates and type 0. Its boolean reply is
                // handled by PlainBooleanCallback.
                map.put("kdOrderId", offLineOrder.getId());
                map.put("latitude1", App.locationInfo.getLatitude());
                map.put("longitude1", App.locationInfo.getLongitude());
                map.put("type", 0);
                FileUploadPresenter uploadPresenter = (FileUploadPresenter) presenter;
                OrderView view = uploadPresenter.getView();
                if (uploadPresenter.model != null && view != null && uploadPresenter.beforeRequestWithLoading(view, false)) {
                    StrApiRepository1 repository = (StrApiRepository1) uploadPresenter.model;
                    RequestBody body = uploadPresenter.buildJsonBody(map);
                    PlainBooleanCallback callback = new PlainBooleanCallback(view);
                    repository.subscribe(repository.apiService.getDistanceByService(body), new StringCallbackSubscriber(callback));
                }
            }
        } else {
            uploadNextImage();
        }
    }

    /**
     * Replaces the list with the worker's offline orders, sorted against the locally saved orders,
     * and passes those saved orders to the adapter. If the server list is null or empty, the empty
     * view is shown and the list and search bar are hidden. In either case the whole bean is
     * stored as JSON under "sp_key_off_line_data".
     */
    @Override
    public void onOfflineDataLoaded(OffLineDataBean offLineDataBean) {
        if (offLineDataBean.getKdWorkerLiXianOrderVos() != null && !offLineDataBean.getKdWorkerLiXianOrderVos().isEmpty()) {
            orders.clear();
            List<OffLineOrderBean> offLineOrders = OffLineHelper.loadOffLineOrders();
            List<KdWorkerLiXianOrderVos> sortedList =
                    OffLineHelper.sortByOffLineOrder(offLineDataBean.getKdWorkerLiXianOrderVos(), offLineOrders);
            orders.addAll(sortedList);
            orderAdapter.filledOrders = offLineOrders;
            orderAdapter.notifyDataSetChanged();
        } else {
            findViewByIdCached(R.id.vNull).setVisibility(View.VISIBLE);
            findViewByIdCached(R.id.recyclerView).setVisibility(View.GONE);
            findViewByIdCached(R.id.llSearch).setVisibility(View.GONE);
        }
        String jsonStr = new Gson().toJson(offLineDataBean);
        SpUtils.putString(App.instance.getApplicationContext(), "sp_key_off_line_data", jsonStr);
    }

    /**
     * Called after the completion record is accepted. It posts an OrderStatusRefreshBean, then
     * removes the uploaded order from the locally saved orders. Last, it requests the worker's
     * offline order list again so the screen can refresh through onOfflineDataLoaded.
     */
    @Override
    public void onUploadSuccess(String result) {
        showToast("上传成功");
        EventBus.getDefault().post(new OrderStatusRefreshBean(true));
        if (offLineOrder != null) {
            Long orderId = offLineOrder.getId();
            List<OffLineOrderBean> tempOrders = OffLineHelper.loadOffLineOrders();
            if(tempOrders != null && !tempOrders.isEmpty()) {
                // Scans from the end and removes only the first match by id. If no order matches,
                // the list is written back unchanged. If the saved list is null or empty, nothing
                // is written.
                for (int i = tempOrders.size()-1; i >=0; i--) {
                    if (tempOrders.get(i).getId() == orderId.longValue()) {
                        tempOrders.remove(i);
                        break;
                    }
                }
                String jsonStr = new Gson().toJson(tempOrders);
                SpUtils.putString(App.instance.getApplicationContext(), "sp_key_off_line_order_info", jsonStr);
            }
        }
        FileUploadPresenter uploadPresenter = (FileUploadPresenter) presenter;
        OrderView view = uploadPresenter.getView();
        if (uploadPresenter.model != null && view != null && uploadPresenter.beforeRequestWithLoading(view, false)) {
            StrApiRepository1 repository = (StrApiRepository1) uploadPresenter.model;
            OffLineDataCallback callback = new OffLineDataCallback(uploadPresenter, view);
            repository.subscribe(repository.apiService.listOfflineOrdersByWorker(), new StringCallbackSubscriber(callback));
        }
    }

    /**
     * Called with the result of each photo upload. An empty URL counts as failure: the loading
     * indicator is closed and the chain stops. Otherwise the URL is stored in the slot whose
     * pending flag is set, or appended to the extra or road list, and uploadNextImage is called to
     * move on.
     */
    @Override
    public void onImageUploaded(FileUploadBean fileUploadBean) {
        // 处理文件上传成功的逻辑，获取url
        if (TextUtils.isEmpty(fileUploadBean.getUrl())) {
            dismissLoading();
            showToast("图片上传失败");
        } else {
            if (pendingAzConfirm) {
                offLineOrder.setAzConfimUrl(fileUploadBean.getUrl());
            } else if (pendingAzLine) {
                offLineOrder.setAzLineUrl(fileUploadBean.getUrl());
            } else if (pendingLineStart) {
                offLineOrder.setLineStartUrl(fileUploadBean.getUrl());
            } else if (pendingLineEnd) {
                offLineOrder.setLineEndUrl(fileUploadBean.getUrl());
            } else if (pendingElecNo) {
                offLineOrder.setElecNoUrl(fileUploadBean.getUrl());
            } else if (pendingElecLine) {
                offLineOrder.setElecLineUrl(fileUploadBean.getUrl());
            } else if (pendingZhUser) {
                offLineOrder.setZhUserUrl(fileUploadBean.getUrl());
            } else if (pendingMt) {
                offLineOrder.setMtUrl(fileUploadBean.getUrl());
            } else if (pendingWxNo) {
                offLineOrder.setWxNoUrl(fileUploadBean.getUrl());
            } else if (pendingAddFee) {
                offLineOrder.setAddFeeUrl(fileUploadBean.getUrl());
            } else if (pendingZeroVoltage) {
                offLineOrder.setZeroVoltageUrl(fileUploadBean.getUrl());
            } else if (pendingGroundVoltage) {
                offLineOrder.setGroundVoltageUrl(fileUploadBean.getUrl());
            } else if (pendingDisclaimers) {
                offLineOrder.setDisclaimersUrl(fileUploadBean.getUrl());
            } else if (pendingLoadConfirmation) {
                offLineOrder.setLoadConfirmationUrl(fileUploadBean.getUrl());
            } else if (pendingPowerSupply) {
                offLineOrder.setPowerSupplyUrl(fileUploadBean.getUrl());
            } else if (pendingFireZeroResistance) {
                offLineOrder.setFireZeroResistanceUrl(fileUploadBean.getUrl());
            } else if (pendingFireGroundResistance) {
                offLineOrder.setFireGroundResistanceUrl(fileUploadBean.getUrl());
            } else if (pendingFireZeroVoltage) {
                offLineOrder.setFireZeroVoltageUrl(fileUploadBean.getUrl());
            } else if (pendingFireGroundVoltage) {
                offLineOrder.setFireGroundVoltageUrl(fileUploadBean.getUrl());
            } else if (pendingZeroGroundVoltage) {
                offLineOrder.setZeroGroundVoltageUrl(fileUploadBean.getUrl());
            } else if (pendingGroundWire) {
                offLineOrder.setGroundWireUrl(fileUploadBean.getUrl());
            } else if (pendingTrialCharge) {
                offLineOrder.setTrialChargeUrl(fileUploadBean.getUrl());
            } else if (pendingCarConnectorBind) {
                offLineOrder.setCarConnectorBindUrl(fileUploadBean.getUrl());
            } else if (pendingAddMore) {
                offLineOrder.getAddMoreUrls().add(fileUploadBean.getUrl());
                Gson gson = new Gson();
                gson.toJson(offLineOrder.getAddMoreUrls());
            } else if (pendingRoad) {
                offLineOrder.getRoadUrls().add(fileUploadBean.getUrl());
                Gson gson = new Gson();
                gson.toJson(offLineOrder.getRoadUrls());
            } else {
                uploadNextImage(); // 继续上传
                return;
            }
            String onLineUrls = fileUploadBean.getUrl();
            uploadNextImage(); // 上传下一张图片
        }

    }

    /**
     * Handles the distance check reply. A true reply continues with the photo uploads. A false
     * reply closes the loading indicator and shows a dialog naming the order's contact address,
     * and nothing is submitted.
     */
    @Override
    public void onLocationChecked(boolean locationResp) {
        if (locationResp) {
            uploadNextImage();
        } else {
            dismissLoading();
            UiHelper.showTipDialog(this, "您当前不是处在" + contactAddress + "定位范围内，不符合提交竣工单要求，请前往订单地址指定范围内提交");
        }
    }

    /**
     * Any request error shows its message and closes the loading indicator, which ends the current
     * upload chain; tapping upload again restarts it from the order lookup.
     */
    @Override
    public void onError(String errorMessage) {
        showToast(errorMessage);
        dismissLoading();
    }

    /**
     * A view that is not found is not stored, so a later call for the same id searches the layout
     * again instead of returning a cached null.
     */
    @Override
    public View findViewByIdCached(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_off_line_order_list;
    }

    /**
     * Sets the page title and routes back-button clicks to this activity's onClick.
     */
    @Override
    public void initViews() {
        TextView tvTitle = (TextView) findViewByIdCached(R.id.tvTitle);
        tvTitle.setText("已勘测订单");
        ImageView ivBack = (ImageView) findViewByIdCached(R.id.ivBack);
        ivBack.setOnClickListener(this);
    }

    /**
     * Builds the adapter over the shared orders list and installs the upload-tap listener before
     * any data is shown. The list is then filled from the offline data already stored on the
     * device, without waiting for a network request.
     */
    @Override
    public void initData() {
        OffLineDataBean offLineDataBean = OffLineHelper.loadOffLineData();
        orderAdapter = new OffLineOrderListAdapter(this, orders);
        RecyclerView recyclerView = (RecyclerView) findViewByIdCached(R.id.recyclerView);
        recyclerView.setAdapter(orderAdapter);
        // The upload chain begins here: the order must exist in local storage, and its id goes to
        // fetchOrderDetailByOrderId before any photo is sent.
        orderAdapter.setOnUploadClickListener(orderId -> {
            // The order must still exist in local storage. If it is gone, a toast asks the worker
            // to fill it in again and no request is made.
            offLineOrder = OffLineHelper.findOffLineOrder(orderId);
            if (offLineOrder == null) {
                showToast("该订单本地缓存已丢失，请重新填写");
            } else {
                if (loadingDialog == null || !TextUtils.isEmpty("正在上传中\n请耐心等待")) {
                    loadingDialog = new LoadingDialog(this, "正在上传中\n请耐心等待");
                }
                // Any dialog that is showing is dismissed before the message is set and the dialog
                // is shown again.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog.setMessage("正在上传中\n请耐心等待");
                loadingDialog.show();
                FileUploadPresenter uploadPresenter = (FileUploadPresenter) presenter;
                OrderView view = uploadPresenter.getView();
                // The detail request is only made when the presenter has a model and a view and
                // beforeRequestWithLoading accepts it. Its reply goes to OrderDetailCallback2 with
                // this activity as the view.
                if (uploadPresenter.model != null && view != null && uploadPresenter.beforeRequestWithLoading(view, false)) {
                    StrApiRepository1 repository = (StrApiRepository1) uploadPresenter.model;
                    OrderDetailCallback2 callback = new OrderDetailCallback2(view);
                    repository.subscribe(repository.apiService.fetchOrderDetailByOrderId(orderId), new StringCallbackSubscriber(callback));
                }
            }
        });
        // The layout manager is attached only when stored data exists. With no stored data, or an
        // empty order list, the empty view replaces the list and the search bar.
        if (offLineDataBean != null) {
            WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            if (offLineDataBean.getKdWorkerLiXianOrderVos() != null
                    && !offLineDataBean.getKdWorkerLiXianOrderVos().isEmpty()) {
                List<OffLineOrderBean> offLineOrders = OffLineHelper.loadOffLineOrders();
                List<KdWorkerLiXianOrderVos> sortedList =
                        OffLineHelper.sortByOffLineOrder(offLineDataBean.getKdWorkerLiXianOrderVos(), offLineOrders);
                orders.addAll(sortedList);
                orderAdapter.setFilledOrders(offLineOrders);
                orderAdapter.notifyDataSetChanged();
            } else {
                findViewByIdCached(R.id.vNull).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                findViewByIdCached(R.id.llSearch).setVisibility(View.GONE);
            }
        } else {
            findViewByIdCached(R.id.vNull).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            findViewByIdCached(R.id.llSearch).setVisibility(View.GONE);
        }
    }

    /**
     * Defers to the base class; the back button registered in initViews ends up here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
