package com.mellezo.kdntfwb.bean

/**
 * Only addServiceTime, bringWallbox and the three nested order collections (kdOrderKanchas,
 * kdOrderComplete, kdOrderMaters) may be null; every other property is non-null, so building this
 * without them fails at construction. As a data class, equals, hashCode and copy cover every
 * constructor property, the nested lists included, and copy shares those lists rather than cloning
 * them. Because all properties are var, changing one after the object is stored in a HashSet or
 * used as a HashMap key changes its hash, and the entry can no longer be found.
 */
data class RepairOrderBean(
    //id
    var id: Long,
    //加装收费时间
    var addServiceTime: Long?,
    //县/区code
    var areaCode: String,
    //县/区
    var areaName: String,
    //驳回次数
    var boHuiNum: Int,
    //自带墙盒/桩
    var bringWallbox: String?,
    //是否覆盖过bydIscell原来的值(0:没有，1:有覆盖过)
    var bydIsCell: Int,
    //保证时间
    var bzTime: Long,
    //车型品牌
    var carBrand: String,
    //车辆型号
    var carModel: String,
    //车辆所属
    var carOwnerType: String,
    //车系
    var carSeries: String,
    //挂销原因
    var cellReason: String,
    //市code
    var cityCode: String,
    //市
    var cityName: String,
    //退单原因
    var closeReason: String,
    //客户
    var companyName: String,
    //详细地址
    var contactAddress: String,
    //联系电话
    var contactMobile: String,
    //客户联系人
    var contactName: String,
    //单据颜色
    var dataColor: String,
    //派单时间
    var dispatchTime: Long,
    //供方出厂经办人
    var factoryPassPeople: String,
    //电工名称
    var elecName: String,
    //供方出厂时间
    var factoryPassTime: Long,
    //首次联系时间
    var firtLinkTime: Long,
    //记录时间
    var gmtTime: Long,
    //枪线长度
    var gunLineLength: String,
    //电工编码
    var inElecCode: String,
    //安装订单号
    var installOrderCode: String,
    //安装时间
    var installTime: Long,
    //是否完工
    var isComplete: Int,
    var isDj: Int,
    //是否电工
    var isElec: Int,
    //是否供方已结算
    var isFactoryJiesuan: Int,
    //是否服务商已结算
    var isServiceJiesuan: Int,
    //是否普工
    var isWorkers: Int,
    var isZt: Int,
    //客方出厂经办人
    var kaPassPeople: String,
    //是否自提
    var isZiti: Int,
    //客方出厂时间
    var kaPassTime: Long,
    //客户组织id
    var kdCompanyId: Long,
    //kd工厂ID(供方）
    var kdFactoryId: Long,
    //kd工厂名称
    var kdFactoryName: String,
    //维修单状态
    var kdRepairOrderStatus: Int,
    //订单编号
    var kdOrderNo: String,
    //订单状态
    var kdOrderStatus: Int,
    //订单状态副本
    var kdOrderStatusCopy: Int,
    //服务商id
    var kdServiceId: Long,
    //服务商名称
    var kdServiceName: String,
    // 最后拨打电话时间
    var lastLinkTime: Long,
    //联系结果
    var linkResult: String,
    //联系次数
    var linkTime: Int,
    //订单号
    var orderCode: String,
    //订单增项费用
    var orderAddFee: Double,
    //订单费用
    var orderFee: Double,
    // 预约安装时间
    var preInstallTime: Long,
    //预勘时间
    var preSurveyTime: Long,
    //省名称
    var provinceName: String,

    //省code
    var provinceCode: String,
    //恢复时间
    var restoreTime: Long,
    //暂停时间
    var stopTime: Long,
    //勘测时间
    var surveyTime: Long,
    //订单类型
    var type: String,
    //vin码
    var vin: String,
    /**
     * 墙盒/桩型号
     */
    var wallboxName: String,
    /**
     * 墙盒/桩功率
     */
    var wallboxPower: String,
    /**
     * 原因
     */
    var reason: String,
    //备注
    var remark: String,
    //需求类型
    var requirmentType: String,
    //转入地址
    var transferAddress: String,
    //转入县区
    var transferArea: String,
    //转入县区code
    var transferAreaCode: String,
    //转入市
    var transferCity: String,
    //转入市code
    var transferCityCode: String,
    //转入省
    var transferProvince: String,
    //转入省code
    var transferProvinceCode: String,
    //联系备注
    var contactRemark: String,
    //工作人员名称
    var workName: String,
    //勘察信息
    var kdOrderKanchas: List<KdOrderKanchasBean>?,
    //完工信息
    var kdOrderComplete: OrderCompleteBean?,
    //材料信息
    var kdOrderMaters: List<OrderMaterialBean>?,
)
