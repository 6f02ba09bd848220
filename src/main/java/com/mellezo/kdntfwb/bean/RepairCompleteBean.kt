package com.mellezo.kdntfwb.bean

/**
 * 维修完结都包含的东西
 * */
data class RepairCompleteBean(
    var id: Int,
    var addChargeImage: String,
    var aftersaleCode: String,
    var appKdRepairOrderId: Long,
    var completeTime: Long,
    var confirmationImage: String,
    var elecId: Int,
    var expressNumber: String,
    var finishTime: Long,  //完成时间
    var gmtTime: Long,
    var needExchange: String,
    var newWallboxImage: String,
    var repairtConfirmationImage: String,
    var replaceImage: String,
    var usedWallboxImage: String
)
