/*
 * Holds one record linked to an order through kdOrderId; every time field is a non-null Long and
 * every field is mutable.
 */
package com.mellezo.kdntfwb.bean

data class KdOrderKanchasBean(
    var agreementImg: String,//电子协议
    var bzTime: Long,//报装时间
    var completeTime: Long,
    var fileComfire: String,
    var fileImgs: String,//照片
    var gmtTime: Long,
    var homeType: String,
    var id: Long,
    var isBz: Int,//是否报装
    var kanchaResult: String,//勘查结果
    var kdOrderId: Long,
    var preKanchaTime: Long,//预约时间
    var remarks: String,
)
