package com.mellezo.kdntfwb.bean

/**
 *
 * @Description:     数据类
 */

data class OrderTabCountBean(
    var allOrderCount: Int,
    var elecWorkCount: Int,
    var isCellCount: Int,
    var linkCount: Int,
    var orderAuditCenterCount: Int,
    var orderCompleteCount: Int,
    var orderKanceCount: Int,
    var orderReciveCount: Int,
    var orderRefusedCount: Int,
    var orderWaitCount: Int,
    var waitCellCount: Int
)
