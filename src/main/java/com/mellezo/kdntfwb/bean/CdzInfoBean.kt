/*
 * Holds one record as fourteen mutable, non-null properties and has no logic of its own.
 */
package com.mellezo.kdntfwb.bean

/**
 * As a data class, its equals, hashCode and copy cover every listed property.
 */
data class CdzInfoBean(
    var companyName: String,
    var elecBrand: String,
    var elecInNewNo: String,
    var elecInNewStatus: Int,
    var elecName: String,
    var elecPower: String,
    var gmtTime: Long,
    var id: Int,
    var kdCompanyId: Long,
    var kdServiceId: Long,
    var kdServiceName: String,
    var kdWorkerId: Long,
    var orderId: Int,
    var workerName: String
)
