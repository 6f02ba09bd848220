/*
 * Carries three integer counts together in one mutable data class.
 */
package com.mellezo.kdntfwb.bean

data class WorkOrderCountBean (
    var allOrderCount: Int,
    var allRepairOrderCount: Int,
    var elecWorkCount: Int,
)
