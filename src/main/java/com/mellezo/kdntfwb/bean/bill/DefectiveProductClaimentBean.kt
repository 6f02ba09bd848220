/*
 * Mutable data holder for an item's number, name, power, price and a nullable time.
 */
package com.mellezo.kdntfwb.bean.bill

data class DefectiveProductClaimentBean(
    var id: Long,
    var badTime: Long?,
    var elecInNewNo: String,
    var elecName: String,
    var elecPower: String,
    var price: Double
)
