/*
 * Bundles ten Int counters in one object; none has a default, so callers must supply every count.
 */
package com.mellezo.kdntfwb.bean

data class RepairTabCountBean(
    var allOrderCount: Int,
    var elecWorkCount: Int,
    var isCellCount: Int,
    var linkCount: Int,
    var orderAuditCenterCount: Int,
    var orderCompleteCount: Int,
    var orderReciveCount: Int,
    var orderRefusedCount: Int,
    var orderWaitCount: Int,
    var waitCellCount: Int
)
