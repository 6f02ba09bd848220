/*
 * Declares the backend's HTTP endpoints for Retrofit, which turns each method into a request
 * against the base URL configured in ApiServiceHolder. Most methods return an RxJava Observable
 * that runs the request on subscription and emits the decoded HttpResultEntity once.
 * generateOrderAddPrice and uploadAppVideo return a Call that the caller executes or enqueues, and
 * fetchCaptchaImage decodes straight into CodeImgBean. Paths have no leading slash, so they
 * resolve under the base URL's path rather than the host root, and the converter used depends on
 * which Retrofit instance created the service.
 */
package app.network;

import com.mellezo.kdntfwb.bean.CodeImgBean;
import com.xxl.network.entity.HttpResultEntity;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

import io.reactivex.rxjava3.core.Observable;

/**
 * API服务接口
 * 定义所有与后端API交互的方法
 */
public interface ApiService {

    // 用户认证相关接口

    @POST("login")
    Observable<HttpResultEntity> login(@Body RequestBody request);

    /**
     * Has no parameters, so Retrofit sends this POST with an empty body.
     */
    @POST("logout")
    Observable<HttpResultEntity> logout();

    @POST("system/user/profile/updatePwd/postMes")
    Observable<HttpResultEntity> sendPasswordUpdateCode(@Body RequestBody request);

    /**
     * Both passwords travel as query parameters of a PUT whose body is empty; a null String is
     * left out of the URL rather than sent as an empty value.
     */
    @PUT("system/user/profile/updatePwd")
    Observable<HttpResultEntity> updatePassword(@Query("newPassword") String newPassword,
                                         @Query("oldPassword") String oldPassword);

    // 订单相关接口

    @POST("system/order/selectListOrderByWorkerId")
    Observable<HttpResultEntity> listOrdersByWorker(@Body RequestBody request);

    /**
     * Carries no worker id in the path, query or body, unlike listOrdersByWorker, so the request
     * identifies the caller only through the headers the interceptors add.
     */
    @POST("system/order/selectCountOrderByWorkerIdNew")
    Observable<HttpResultEntity> countOrdersByWorkerNew();

    /**
     * Sends the same empty POST to the same path as countOrdersByWorkerNew.
     */
    @POST("system/order/selectCountOrderByWorkerIdNew")
    Observable<HttpResultEntity> countOrdersByWorkerNewAlt();

    @POST("system/order/selecLiXianOrderByWorker")
    Observable<HttpResultEntity> listOfflineOrdersByWorker();

    @POST("system/order/selecCaiLiaoNumByWorker")
    Observable<HttpResultEntity> countMaterialsByWorker();

    /**
     * Sent as a POST with the id written into the path and an empty body.
     */
    @POST("system/order/selectOrderDetail/{orderId}")
    Observable<HttpResultEntity> fetchOrderDetailByOrderId(@Path("orderId") long orderId);

    /**
     * Same verb and path as fetchOrderDetailByOrderId; fetchOrderDetail below is a third identical
     * request.
     */
    @POST("system/order/selectOrderDetail/{orderId}")
    Observable<HttpResultEntity> fetchOrderDetailById(@Path("orderId") long orderId);

    @POST("system/order/selectOrderDetail/{orderId}")
    Observable<HttpResultEntity> fetchOrderDetail(@Path("orderId") long orderId);

    /**
     * A GET variant: the id goes into the path and no body is sent.
     */
    @GET("system/order/selectOrderLinkNew/{orderId}")
    Observable<HttpResultEntity> fetchOrderLink(@Path("orderId") long orderId);

    @GET("system/order/selectOrderKanchaNew/{orderId}")
    Observable<HttpResultEntity> fetchOrderInspection(@Path("orderId") long orderId);

    @GET("system/order/generateOrderAddPrice")
    @Streaming
    Call<ResponseBody> generateOrderAddPrice(@Query("orderId") long orderId);

    @POST("system/deliveryOrder/selectOrderCompleteByIdNew/{orderId}")
    Observable<HttpResultEntity> fetchOrderCompletion(@Path("orderId") long orderId);

    @POST("system/order/selectKdOrderKanceById/{orderId}")
    Observable<HttpResultEntity> fetchCancelledOrder(@Path("orderId") long orderId);

    @GET("system/order/selectIsCompleteByOrder/{id}")
    Observable<HttpResultEntity> checkOrderComplete(@Path("id") long orderId);

    @POST("system/order/orderAddkdOrderKance")
    Observable<HttpResultEntity> addOrderCancellation(@Body RequestBody request);

    @POST("system/order/orderAddkdOrderLink")
    Observable<HttpResultEntity> addOrderLink(@Body RequestBody request);

    // 订单完成相关接口

    @POST("system/deliveryOrder/kdOrderCompleteSaveOrUpdateBase")
    Observable<HttpResultEntity> saveOrderCompletionBase(@Body RequestBody request);

    @POST("system/deliveryOrder/kdOrderCompleteSaveOrUpdateNew")
    Observable<HttpResultEntity> saveOrderCompletionNew(@Body RequestBody request);

    @POST("system/deliveryOrder/selectElecInListByWorkerId")
    Observable<HttpResultEntity> listElecInByWorker(@Body RequestBody request);

    @POST("system/deliveryOrder/selectElecInWorkerListByOrderId")
    Observable<HttpResultEntity> listElecInByWorkerOrder(@Body RequestBody request);

    @POST("system/repairOrder/repairOrderAddLink")
    Observable<HttpResultEntity> addRepairOrderLink(@Body RequestBody request);

    @POST("system/repairOrder/selectListRepairOrderByWorkerId")
    Observable<HttpResultEntity> listRepairOrdersByWorker(@Body RequestBody request);

    @POST("system/repairOrder/selectElecListByRepairOrderId")
    Observable<HttpResultEntity> listElecByRepairOrder(@Body RequestBody request);

    @POST("system/repairOrder/kdRepairOrderCompleteSaveOrUpdate")
    Observable<HttpResultEntity> saveRepairOrderCompletion(@Body RequestBody request);

    @GET("system/repairOrder/selectRepairOrderLink/{id}")
    Observable<HttpResultEntity> fetchRepairOrderLink(@Path("id") long id);

    @POST("system/repairOrder/selectOrderDetail/{id}")
    Observable<HttpResultEntity> fetchRepairOrderDetail(@Path("id") long id);

    @POST("system/repairOrder/selectRepairOrderCompleteById/{id}")
    Observable<HttpResultEntity> fetchRepairOrderCompletion(@Path("id") long id);

    @POST("system/repairOrder/selectCountRepairOrderByWorkerId")
    Observable<HttpResultEntity> countRepairOrdersByWorker();

    /**
     * Sends the same empty POST to the same path as countRepairOrdersByWorker.
     */
    @POST("system/repairOrder/selectCountRepairOrderByWorkerId")
    Observable<HttpResultEntity> countRepairOrdersByWorkerAlt();

    @POST("system/repairOrder/selectCountWel")
    Observable<HttpResultEntity> countWelfare();

    // 物料相关接口

    @POST("system/MaterialService/list")
    Observable<HttpResultEntity> listMaterials(@Body RequestBody request);

    // 视频相关接口

    @POST("exam/video/app/videoHomeAllVideoTypes")
    Observable<HttpResultEntity> listVideoTypes(@Body RequestBody request);

    @POST("exam/video/app/videoHomeAll")
    Observable<HttpResultEntity> listAllHomeVideos(@Body RequestBody request);

    @POST("exam/video/app/videoHome")
    Observable<HttpResultEntity> listHomeVideos(@Body RequestBody request);

    @POST("exam/video/app/video/detail")
    Observable<HttpResultEntity> fetchVideoDetail(@Body RequestBody request);

    @POST("exam/video/app/video/log")
    Observable<HttpResultEntity> postVideoLog(@Body RequestBody request);

    @GET("app/video/type/video/page")
    Observable<HttpResultEntity> pageVideosByType(@QueryMap Map<String, Object> params);

    // 文件上传接口

    @Multipart
    @POST("common/upload")
    Observable<HttpResultEntity> uploadFile(@Part MultipartBody.Part file);

    /**
     * Returns a Call instead of an Observable; when it is obtained through
     * ApiServiceHolder.getApi, enqueue callbacks run on the main thread.
     */
    @Multipart
    @POST("common/AppVideoupload")
    Call<HttpResultEntity> uploadAppVideo(@Part MultipartBody.Part file);

    @Multipart
    @POST("common/uploadWithMark")
    Observable<HttpResultEntity> uploadWithMark(@Part MultipartBody.Part file,
                                         @Query("type") String type,
                                         @Query("orderId") long orderId,
                                         @Query("latitude") double latitude,
                                         @Query("longitude") double longitude,
                                         @Query("address") String address);

    /**
     * The single part is the whole multipart payload, and its field name and media type come from
     * how the caller built it.
     */
    @Multipart
    @POST("system/faceBody/compareFace")
    Observable<HttpResultEntity> compareFace(@Part MultipartBody.Part file);

    // 服务工作者相关接口

    @POST("system/kdServiceWorkerNew/register")
    Observable<HttpResultEntity> registerServiceWorker(@Body RequestBody request);

    @POST("system/kdServiceWorkerNew/edit")
    Observable<HttpResultEntity> editServiceWorker(@Body RequestBody request);

    @POST("system/kdServiceWorkerNew/addUserIos")
    Observable<HttpResultEntity> addIosServiceWorker(@Body RequestBody request);

    @POST("system/kdServiceWorkerNew/selectWorker")
    Observable<HttpResultEntity> listServiceWorkers();

    /**
     * Removal is a GET that carries only the user id in the path, so no body is sent.
     */
    @GET("system/kdServiceWorkerNew/removeUser/{userId}")
    Observable<HttpResultEntity> removeServiceWorker(@Path("userId") int userId);

    // 计费相关接口

    @POST("system/onLineBill/addOrUpdateWorkerBill")
    Observable<HttpResultEntity> saveWorkerBill(@Body RequestBody request);

    @POST("system/onLineBill/selectWorkerAddFeeBillList")
    Observable<HttpResultEntity> listWorkerAddFeeBills(@Body RequestBody request);

    @POST("system/onLineBill/addFeePayResult")
    Observable<HttpResultEntity> postAddFeePayResult(@Body RequestBody request);

    /**
     * Takes an int id, unlike the long ids of the order calls, so it can only address values up to
     * 2147483647.
     */
    @GET("system/onLineBill/selectWorkerBillById/{id}")
    Observable<HttpResultEntity> fetchWorkerBill(@Path("id") int id);

    // 结算和对账相关接口

    @POST("system/appDuiZhang/selectWorkerDuiZhangList")
    Observable<HttpResultEntity> listWorkerSettlements(@Body RequestBody request);

    @POST("system/appDuiZhang/selectWorkerDuiZhangOrderList")
    Observable<HttpResultEntity> listWorkerSettlementOrders(@Body RequestBody request);

    /**
     * Confirmation is a GET whose only data is the id in the path.
     */
    @GET("system/appDuiZhang/OKDuizhangAppWorker/{id}")
    Observable<HttpResultEntity> confirmSettlement(@Path("id") long id);

    @POST("system/appDuiZhang/selectDetailByDuizhangIdAndTypeIdAndStatus")
    Observable<HttpResultEntity> fetchSettlementDetail(@Body RequestBody request);

    /**
     * Sends three query parameters, with the worker parameter spelled "workerid" in lower case;
     * the long values go out as plain decimal digits.
     */
    @GET("system/appDuiZhang/selectWorkerSettlementFlowDetails")
    Observable<HttpResultEntity> fetchSettlementFlowDetails(
            @Query("startTime") long startTime,
            @Query("endTime") long endTime,
            @Query("workerid") int workerid);

    @POST("system/appDuiZhang/selectWorkerZhengJiLiList")
    Observable<HttpResultEntity> listWorkerCertificates(@Body RequestBody request);

    @POST("system/appDuiZhang/selectWorkerFuJiLiList")
    Observable<HttpResultEntity> listWorkerAdditionalRecords(@Body RequestBody request);

    @POST("system/appDuiZhang/addFeedback")
    Observable<HttpResultEntity> addFeedback(@Body RequestBody request);

    @POST("system/duizhang/workerInvoiceUp")
    Observable<HttpResultEntity> uploadWorkerInvoice(@Body RequestBody request);

    // 每日任务相关接口

    @GET("test/task/daily/practice")
    Observable<HttpResultEntity> fetchDailyPractice();

    @PUT("test/task/daily/maskTaskFinish")
    Observable<HttpResultEntity> finishMaskTask(@Body RequestBody request);

    // 考试相关接口

    @POST("user/test/paper/paper/gen")
    Observable<HttpResultEntity> generatePaper(@Body RequestBody request);

    @POST("user/test/paper/save/paper")
    Observable<HttpResultEntity> savePaper(@Body RequestBody request);

    @GET("user/test/paper/detailApp")
    Observable<HttpResultEntity> fetchTestPaperDetail(@Query("paperId") long paperId);

    /**
     * pageNum and pageSize are passed as given, and Retrofit adds no paging defaults.
     */
    @GET("user/test/paper/page")
    Observable<HttpResultEntity> pageTestPapers(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 地图和位置相关接口

    @POST("system/map/getDistanceByService")
    Observable<HttpResultEntity> getDistanceByService(@Body RequestBody request);

    // 其他接口

    @GET("getInfo")
    Observable<HttpResultEntity> getUserInfo();

    /**
     * Decodes directly into CodeImgBean instead of HttpResultEntity, so the converter of the
     * service in use must be able to produce that type.
     */
    @GET("captchaImage")
    Observable<CodeImgBean> fetchCaptchaImage();

    @POST("system/appExampleImg/selectAppExampleImg")
    Observable<HttpResultEntity> listExampleImages(@Body RequestBody request);

    @GET("app/banner/enable/list/{type}")
    Observable<HttpResultEntity> listEnabledBanners(@Path("type") int type);

    /**
     * Follows the same QueryMap rules as pageVideosByType, so a null value in params throws before
     * any request is sent.
     */
    @GET("kdWarningNotify/getKdWarningNotifyList")
    Observable<HttpResultEntity> listWarningNotifications(@QueryMap Map<String, Object> params);

    /**
     * A POST whose only data is this query parameter, so its body is empty.
     */
    @POST("kdWarningNotify/readKdWarningNotify")
    Observable<HttpResultEntity> markWarningNotifyRead(@Query("kdWarningNotifyId") int kdWarningNotifyId);

    @GET("app/version/check")
    Observable<HttpResultEntity> checkAppVersion(@QueryMap Map<String, Object> params);

    /**
     * Retrofit percent-encodes the string, including any '/', so the mobile value stays one path
     * segment.
     */
    @GET("api/sendSms/{mobile}")
    Observable<HttpResultEntity> sendSmsCode(@Path("mobile") String mobile);

    /**
     * The same path encoding applies to dictType.
     */
    @GET("system/dict/data/type/{dictType}")
    Observable<HttpResultEntity> fetchDictData(@Path("dictType") String dictType);
}
