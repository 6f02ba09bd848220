package com.mellezo.kdntfwb.bean

/**
 * isZiti and isBz are Int flags, not Boolean; equality compares every mutable field.
 */
data class KdOrderLinkBean(
    var fileImgs: String, //表格照片电子协议三合一
    var gmtTime: Long,
    var id: Long,
    var isZiti: Int, //是否自提
    var kdOrderId: Long,
    var linkResult: String,
    var linkTime: Long?, //联通时间
    var preInstallTime: Long?, //预计安装时间
    var preKanchaTime: Long?, //预约时间

    var isBz: Int, //是否报装
    var installType: String, //安装类型
    var installStuff: String, //安装物资
    var installImg: String, //安装照片
    var remark: String, //备注
)
