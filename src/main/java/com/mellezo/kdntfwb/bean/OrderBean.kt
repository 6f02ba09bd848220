package com.mellezo.kdntfwb.bean

/**
 * Order record, one per work order. Only addServiceTime, bringWallbox and the three nested
 * collections may be null; every other field must be given a value. Yes/no flags are kept as Int,
 * except enablePersonGroup. Because this is a data class, equals and hashCode cover every field,
 * nested lists included, not just id. Two copies of the same order with different statuses are
 * therefore unequal. Since all fields are var, changing one after storing the object in a HashSet
 * or HashMap key changes its hash.
 */
data class OrderBean (
    var id: Long,                  //工单ID
    var addServiceTime: Long?,     //增值服务预约时间
    var area: String,              //区
    var boHuiNum: Int,             //驳回次数
    var bringWallbox: String?,     //施工方品牌
    var bydIsCell: Int,
    var bzTime: Long,              //下单时间
    var carBrand: String,          //车品牌
    var carModel: String,          //车型号
    var carOwnerType: String,      //车主类型
    var carSeries: String,         //车系列
    var city: String,              //市
    var companyName: String,       //所属客务
    var contactAddress: String,    //用户地址
    var contactMobile: String,     //用户手机号
    var contactName: String,       //用户姓名
    var dataColor: String,         //红黄绿色标
    var dispatchTime: Long,        //运营派单时间
    var elecName: String,          //电力公司名称
    var factoryPassTime: Long,     //厂验通过时间
    var firtLinkTime: Long,        //首次联系时间
    var gmtTime: Long,
    var gunLineLength: String,     //线长
    var inElecCode: String,        //进网编号
    var installTime: Long,         //安装时间
    var isComplete: Int,
    var isDj: Int,                 //是否大件
    var isElec: Int,               //是否电力公司施工
    var isFactoryJiesuan: Int,     //厂验已结算
    var isServiceJiesuan: Int,     //客务已结算
    var isWorkers: Int,            //是否配合交单
    var isZiti: Int,               //是否自提
    var kaPassTime: Long,          //卡验通过时间
    var kdCompanyId: Long,         //所属客务ID
    var kdFactoryId: Long,         //工厂ID
    var kdFactoryName: String,     //工厂名称
    var kdOrderNo: String,         //工单编号
    var kdOrderStatus: Int,        //工单状态
    var kdOrderStatusCopy: Int,    //工单状态备份
    var kdServiceId: Long,         //客务ID
    var kdServiceName: String,     //客务名称
    var lastLinkTime: Long,        //预约时间
    var linkResult: String,        //联系结果
    var linkTime: Int,             //联系时间
    var orderAddFee: Double,       //额外费用
    var orderFee: Double,          //工单费用
    var preInstallTime: Long,      //订单预约上门时间
    var preSurveyTime: Long,       //订单预约勘察时间
    var province: String,          //省
    var restoreTime: Long,         //恢复订单时间
    var stopTime: Long,            //暂停订单时间
    var surveyTime: Long,          //勘察时间
    var type: String,              //工单类型
    var vin: String,               //VIN码
    var wallboxName: String,       //购买充电桩
    var wallboxPower: String,      //充电桩功率
    var reason: String,
    var contactRemark: String,
    var systemSource: String,
    var selfPick: Int,             //是否需要取货
    var isFace: Int,               //是否需要人脸识别
    var isLocation: Int,           //是否需要定位
    var enablePersonGroup: Boolean,
    var submitCompleteOrderVerifyLatitudeLongitude: Int,    //提交报结工单验证经纬度
    var submitCompleteOrderVerifyFaceRecognition: Int,      //提交报结工单验证人脸识别
    var canSubmitCompleteOrderVerifyFaceRecognition: Int,   //可以提交工单验证人脸识别
    var canSubmitCompleteOrderVerifyLatitudeLongitude: Int, //可以提交工单验证经纬度

    var zanCunTime: Int,   //订单暂存 状态
    var kdOrderKanchas: List<KdOrderKanchasBean>?,
    var kdOrderComplete: OrderCompleteBean?,
    var kdOrderMaters: List<OrderMaterialBean>?     //材料列表
)
