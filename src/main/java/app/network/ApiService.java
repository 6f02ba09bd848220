package app.network;

import com.mellezo.kdntfwb.bean.CodeImgBean;
import com.xxl.network.entity.HttpResultEntity;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import s6.b_2;

import u6.a_2;
import u6.f_2;
import u6.l_2;
import u6.o_2;
import u6.p_2;
import u6.q_2;
import u6.s_2;
import u6.t_2;
import u6.u_2;
import u6.w_2;

import v6.d_2;

/**
 * API服务接口
 * 定义所有与后端API交互的方法
 */
public interface ApiService {

    // 用户认证相关接口

    @o_2("login")
    d_2<HttpResultEntity> login(@a_2 RequestBody request);

    /**
     * Takes no arguments. The request carries only what the interceptors add, such as
     * Authorization.
     */
    @o_2("logout")
    d_2<HttpResultEntity> logout();

    @o_2("system/user/profile/updatePwd/postMes")
    d_2<HttpResultEntity> sendPasswordUpdateCode(@a_2 RequestBody request);

    /**
     * Both passwords are passed as named string arguments rather than a RequestBody.
     */
    @p_2("system/user/profile/updatePwd")
    d_2<HttpResultEntity> updatePassword(@t_2("newPassword") String newPassword,
                                         @t_2("oldPassword") String oldPassword);

    // 订单相关接口

    @o_2("system/order/selectListOrderByWorkerId")
    d_2<HttpResultEntity> listOrdersByWorker(@a_2 RequestBody request);

    /**
     * No worker id is passed. The Authorization header is the only per-user value sent.
     */
    @o_2("system/order/selectCountOrderByWorkerIdNew")
    d_2<HttpResultEntity> countOrdersByWorkerNew();

    /**
     * Same path and annotation as countOrdersByWorkerNew, so both methods send identical requests.
     */
    @o_2("system/order/selectCountOrderByWorkerIdNew")
    d_2<HttpResultEntity> countOrdersByWorkerNewAlt();

    @o_2("system/order/selecLiXianOrderByWorker")
    d_2<HttpResultEntity> listOfflineOrdersByWorker();

    @o_2("system/order/selecCaiLiaoNumByWorker")
    d_2<HttpResultEntity> countMaterialsByWorker();

    @o_2("system/order/selectOrderDetail/{orderId}")
    d_2<HttpResultEntity> fetchOrderDetailByOrderId(@s_2("orderId") long orderId);

    /**
     * Three methods share this path and signature. Changing the endpoint means updating all three.
     */
    @o_2("system/order/selectOrderDetail/{orderId}")
    d_2<HttpResultEntity> fetchOrderDetailById(@s_2("orderId") long orderId);

    @o_2("system/order/selectOrderDetail/{orderId}")
    d_2<HttpResultEntity> fetchOrderDetail(@s_2("orderId") long orderId);

    @f_2("system/order/selectOrderLinkNew/{orderId}")
    d_2<HttpResultEntity> fetchOrderLink(@s_2("orderId") long orderId);

    @f_2("system/order/selectOrderKanchaNew/{orderId}")
    d_2<HttpResultEntity> fetchOrderInspection(@s_2("orderId") long orderId);

    /**
     * Returns b_2<ResponseBody> instead of d_2, so callers receive the body itself rather than a
     * parsed HttpResultEntity.
     */
    @f_2("system/order/generateOrderAddPrice")
    @w_2
    b_2<ResponseBody> generateOrderAddPrice(@t_2("orderId") long orderId);

    @o_2("system/deliveryOrder/selectOrderCompleteByIdNew/{orderId}")
    d_2<HttpResultEntity> fetchOrderCompletion(@s_2("orderId") long orderId);

    @o_2("system/order/selectKdOrderKanceById/{orderId}")
    d_2<HttpResultEntity> fetchCancelledOrder(@s_2("orderId") long orderId);

    /**
     * The placeholder is {id}, matching the annotation value, not the parameter name orderId.
     */
    @f_2("system/order/selectIsCompleteByOrder/{id}")
    d_2<HttpResultEntity> checkOrderComplete(@s_2("id") long orderId);

    @o_2("system/order/orderAddkdOrderKance")
    d_2<HttpResultEntity> addOrderCancellation(@a_2 RequestBody request);

    @o_2("system/order/orderAddkdOrderLink")
    d_2<HttpResultEntity> addOrderLink(@a_2 RequestBody request);

    // 订单完成相关接口

    @o_2("system/deliveryOrder/kdOrderCompleteSaveOrUpdateBase")
    d_2<HttpResultEntity> saveOrderCompletionBase(@a_2 RequestBody request);

    @o_2("system/deliveryOrder/kdOrderCompleteSaveOrUpdateNew")
    d_2<HttpResultEntity> saveOrderCompletionNew(@a_2 RequestBody request);

    @o_2("system/deliveryOrder/selectElecInListByWorkerId")
    d_2<HttpResultEntity> listElecInByWorker(@a_2 RequestBody request);

    @o_2("system/deliveryOrder/selectElecInWorkerListByOrderId")
    d_2<HttpResultEntity> listElecInByWorkerOrder(@a_2 RequestBody request);

    @o_2("system/repairOrder/repairOrderAddLink")
    d_2<HttpResultEntity> addRepairOrderLink(@a_2 RequestBody request);

    @o_2("system/repairOrder/selectListRepairOrderByWorkerId")
    d_2<HttpResultEntity> listRepairOrdersByWorker(@a_2 RequestBody request);

    @o_2("system/repairOrder/selectElecListByRepairOrderId")
    d_2<HttpResultEntity> listElecByRepairOrder(@a_2 RequestBody request);

    @o_2("system/repairOrder/kdRepairOrderCompleteSaveOrUpdate")
    d_2<HttpResultEntity> saveRepairOrderCompletion(@a_2 RequestBody request);

    @f_2("system/repairOrder/selectRepairOrderLink/{id}")
    d_2<HttpResultEntity> fetchRepairOrderLink(@s_2("id") long id);

    @o_2("system/repairOrder/selectOrderDetail/{id}")
    d_2<HttpResultEntity> fetchRepairOrderDetail(@s_2("id") long id);

    @o_2("system/repairOrder/selectRepairOrderCompleteById/{id}")
    d_2<HttpResultEntity> fetchRepairOrderCompletion(@s_2("id") long id);

    @o_2("system/repairOrder/selectCountRepairOrderByWorkerId")
    d_2<HttpResultEntity> countRepairOrdersByWorker();

    /**
     * Same path as countRepairOrdersByWorker.
     */
    @o_2("system/repairOrder/selectCountRepairOrderByWorkerId")
    d_2<HttpResultEntity> countRepairOrdersByWorkerAlt();

    @o_2("system/repairOrder/selectCountWel")
    d_2<HttpResultEntity> countWelfare();

    // 物料相关接口

    @o_2("system/MaterialService/list")
    d_2<HttpResultEntity> listMaterials(@a_2 RequestBody request);

    // 视频相关接口

    @o_2("exam/video/app/videoHomeAllVideoTypes")
    d_2<HttpResultEntity> listVideoTypes(@a_2 RequestBody request);

    @o_2("exam/video/app/videoHomeAll")
    d_2<HttpResultEntity> listAllHomeVideos(@a_2 RequestBody request);

    @o_2("exam/video/app/videoHome")
    d_2<HttpResultEntity> listHomeVideos(@a_2 RequestBody request);

    @o_2("exam/video/app/video/detail")
    d_2<HttpResultEntity> fetchVideoDetail(@a_2 RequestBody request);

    @o_2("exam/video/app/video/log")
    d_2<HttpResultEntity> postVideoLog(@a_2 RequestBody request);

    @f_2("app/video/type/video/page")
    d_2<HttpResultEntity> pageVideosByType(@u_2 Map<String, Object> params);

    // 文件上传接口

    @l_2
    @o_2("common/upload")
    d_2<HttpResultEntity> uploadFile(@q_2 MultipartBody.Part file);

    /**
     * Returns b_2, unlike uploadFile's d_2, so callers handle the result differently.
     */
    @l_2
    @o_2("common/AppVideoupload")
    b_2<HttpResultEntity> uploadAppVideo(@q_2 MultipartBody.Part file);

    /**
     * Five named values accompany the file part. latitude and longitude are doubles, and orderId
     * is a long.
     */
    @l_2
    @o_2("common/uploadWithMark")
    d_2<HttpResultEntity> uploadWithMark(@q_2 MultipartBody.Part file,
                                         @t_2("type") String type,
                                         @t_2("orderId") long orderId,
                                         @t_2("latitude") double latitude,
                                         @t_2("longitude") double longitude,
                                         @t_2("address") String address);

    @l_2
    @o_2("system/faceBody/compareFace")
    d_2<HttpResultEntity> compareFace(@q_2 MultipartBody.Part file);

    // 服务工作者相关接口

    @o_2("system/kdServiceWorkerNew/register")
    d_2<HttpResultEntity> registerServiceWorker(@a_2 RequestBody request);

    @o_2("system/kdServiceWorkerNew/edit")
    d_2<HttpResultEntity> editServiceWorker(@a_2 RequestBody request);

    @o_2("system/kdServiceWorkerNew/addUserIos")
    d_2<HttpResultEntity> addIosServiceWorker(@a_2 RequestBody request);

    @o_2("system/kdServiceWorkerNew/selectWorker")
    d_2<HttpResultEntity> listServiceWorkers();

    /**
     * userId is an int here, while order ids elsewhere are long.
     */
    @f_2("system/kdServiceWorkerNew/removeUser/{userId}")
    d_2<HttpResultEntity> removeServiceWorker(@s_2("userId") int userId);

    // 计费相关接口

    @o_2("system/onLineBill/addOrUpdateWorkerBill")
    d_2<HttpResultEntity> saveWorkerBill(@a_2 RequestBody request);

    @o_2("system/onLineBill/selectWorkerAddFeeBillList")
    d_2<HttpResultEntity> listWorkerAddFeeBills(@a_2 RequestBody request);

    @o_2("system/onLineBill/addFeePayResult")
    d_2<HttpResultEntity> postAddFeePayResult(@a_2 RequestBody request);

    /**
     * id is an int, unlike the long ids used by the settlement endpoints.
     */
    @f_2("system/onLineBill/selectWorkerBillById/{id}")
    d_2<HttpResultEntity> fetchWorkerBill(@s_2("id") int id);

    // 结算和对账相关接口

    @o_2("system/appDuiZhang/selectWorkerDuiZhangList")
    d_2<HttpResultEntity> listWorkerSettlements(@a_2 RequestBody request);

    @o_2("system/appDuiZhang/selectWorkerDuiZhangOrderList")
    d_2<HttpResultEntity> listWorkerSettlementOrders(@a_2 RequestBody request);

    @f_2("system/appDuiZhang/OKDuizhangAppWorker/{id}")
    d_2<HttpResultEntity> confirmSettlement(@s_2("id") long id);

    @o_2("system/appDuiZhang/selectDetailByDuizhangIdAndTypeIdAndStatus")
    d_2<HttpResultEntity> fetchSettlementDetail(@a_2 RequestBody request);

    /**
     * The query key is lower-case "workerid".
     */
    @f_2("system/appDuiZhang/selectWorkerSettlementFlowDetails")
    d_2<HttpResultEntity> fetchSettlementFlowDetails(
            @t_2("startTime") long startTime,
            @t_2("endTime") long endTime,
            @t_2("workerid") int workerid);

    @o_2("system/appDuiZhang/selectWorkerZhengJiLiList")
    d_2<HttpResultEntity> listWorkerCertificates(@a_2 RequestBody request);

    @o_2("system/appDuiZhang/selectWorkerFuJiLiList")
    d_2<HttpResultEntity> listWorkerAdditionalRecords(@a_2 RequestBody request);

    @o_2("system/appDuiZhang/addFeedback")
    d_2<HttpResultEntity> addFeedback(@a_2 RequestBody request);

    /**
     * This path uses duizhang in lower case, unlike the appDuiZhang paths above. Both must match
     * the server exactly as written.
     */
    @o_2("system/duizhang/workerInvoiceUp")
    d_2<HttpResultEntity> uploadWorkerInvoice(@a_2 RequestBody request);

    // 每日任务相关接口

    @f_2("test/task/daily/practice")
    d_2<HttpResultEntity> fetchDailyPractice();

    @p_2("test/task/daily/maskTaskFinish")
    d_2<HttpResultEntity> finishMaskTask(@a_2 RequestBody request);

    // 考试相关接口

    @o_2("user/test/paper/paper/gen")
    d_2<HttpResultEntity> generatePaper(@a_2 RequestBody request);

    @o_2("user/test/paper/save/paper")
    d_2<HttpResultEntity> savePaper(@a_2 RequestBody request);

    @f_2("user/test/paper/detailApp")
    d_2<HttpResultEntity> fetchTestPaperDetail(@t_2("paperId") long paperId);

    @f_2("user/test/paper/page")
    d_2<HttpResultEntity> pageTestPapers(
            @t_2("pageNum") int pageNum,
            @t_2("pageSize") int pageSize);

    // 地图和位置相关接口

    @o_2("system/map/getDistanceByService")
    d_2<HttpResultEntity> getDistanceByService(@a_2 RequestBody request);

    // 其他接口

    @f_2("getInfo")
    d_2<HttpResultEntity> getUserInfo();

    /**
     * Returns CodeImgBean directly instead of HttpResultEntity.
     */
    @f_2("captchaImage")
    d_2<CodeImgBean> fetchCaptchaImage();

    @o_2("system/appExampleImg/selectAppExampleImg")
    d_2<HttpResultEntity> listExampleImages(@a_2 RequestBody request);

    @f_2("app/banner/enable/list/{type}")
    d_2<HttpResultEntity> listEnabledBanners(@s_2("type") int type);

    @f_2("kdWarningNotify/getKdWarningNotifyList")
    d_2<HttpResultEntity> listWarningNotifications(@u_2 Map<String, Object> params);

    @o_2("kdWarningNotify/readKdWarningNotify")
    d_2<HttpResultEntity> markWarningNotifyRead(@t_2("kdWarningNotifyId") int kdWarningNotifyId);

    @f_2("app/version/check")
    d_2<HttpResultEntity> checkAppVersion(@u_2 Map<String, Object> params);

    /**
     * The mobile number is placed into the path as given.
     */
    @f_2("api/sendSms/{mobile}")
    d_2<HttpResultEntity> sendSmsCode(@s_2("mobile") String mobile);

    @f_2("system/dict/data/type/{dictType}")
    d_2<HttpResultEntity> fetchDictData(@s_2("dictType") String dictType);
}
