/*
 * Holds the details of one completed repair as a data class, with its image fields kept as single
 * strings and its time fields as Long values.
 */
package com.mellezo.kdntfwb.bean

/**
 * Only aftersaleCode and elecInNews may be null.
 */
data class RepairCompleteDetailBean(
    var addChargeImage:String,
    var aftersaleCode:String?,
    var completeId:Int,
    var completeTime:Long,
    var confirmationImage:String,
    var elecId:Int,
    var replaceImage:String,
    var newWallboxImage:String,
    var usedWallboxImage:String,
    var repairtConfirmationImage:String,//维修工确认过照片
    var expressNumber:String,
    var finishTime:Long,
    var gmtTime:Long,
    var preInstallTime:Long,
    var kdServiceId:Long,
    var needExchange:String,
    var remark:String,
    var elecInNews:List<CdzInfoBean>?,
)
