/*
 * Mutable data holder for an item's number, name, power, order number, price and nullable time.
 */
package com.mellezo.kdntfwb.bean.bill

data class CdzClaimentBean(
    var id: Long,
    var elecInNewNo: String,
    var elecName: String,
    var elecPower: String,
    var orderNo: String,
    var price: Double,
    var ruKuTime: Long?
)
