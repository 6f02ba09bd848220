package com.mellezo.kdntfwb.bean

/**
 * @Description: 订单统计
 */
data class OrderCountBean(
    var allOrderCount: Int,
    var elecWorkCount: Int,
    var linkCount: Int,
    var orderAuditCenterCount: Int,
    var orderCompleteCount: Int,
    var orderKanceCount: Int,
    var orderReciveCount: Int,
    var orderRefusedCount: Int
)
