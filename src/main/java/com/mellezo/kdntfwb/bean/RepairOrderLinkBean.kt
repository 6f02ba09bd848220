/*
 * Holds a record tied to a repair order through kdRepairOrderId; every field is required and
 * non-null.
 */
package com.mellezo.kdntfwb.bean

data class RepairOrderLinkBean(
    var fileImgs: String,
    var gmtTime: Long,
    var id: Long,
    var isZiti: Int,
    var kdRepairOrderId: Long,
    var linkResult: String,
    var linkTime: Long,
    var preInstallTime: Long
)
