/*
 * Holds one contact record for a repair order; every field is non-null.
 */
package com.mellezo.kdntfwb.bean

data class RepairContactBean(
    var fileImgs:String,
    var gmtTime:Long,
    var id:Long,
    var kdRepairOrderId:Long,
    var linkResult:String,
    var linkTime:Long,
    var preInstallTime:Long,
)
