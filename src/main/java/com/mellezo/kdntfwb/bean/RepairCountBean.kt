/*
 * Holds a total order count and per-status counts, all as non-null Int values.
 */
package com.mellezo.kdntfwb.bean

data class RepairCountBean(
    var allOrderCount:Int,
    var elecWorkCount:Int,//维修工
    var linkCount:Int,//待联系
    var orderAuditCenterCount:Int,//等待上级处理
    var orderCompleteCount:Int,//已完工
    var orderReciveCount:Int,
    var orderRefusedCount:Int,//已退单
)
