package com.mellezo.kdntfwb.bean

/**
 * Description：充电站信息
 */
data class ChargingStationBean(
    var elecBrand: String,                  //充电站品牌
    var elecId: Int,//充电站id
    var elecInNewNo: String,//充电站安装编号
    var elecInNewStatus: Int,//充电站状态
    var elecPower: String,//充电站功率
    var gmtTime: Long,//下单时间
    var kdOrderNo: String,//充电站订单编号
    var overdueDays: Int//超过工单日期
)
