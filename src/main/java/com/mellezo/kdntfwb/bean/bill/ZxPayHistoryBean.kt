/*
 * Holds one record: a Long id, two Double amounts and three strings.
 */
package com.mellezo.kdntfwb.bean.bill

data class ZxPayHistoryBean(
    var id: Long,
    var acceptDivisionAmount: Double,
    var acceptTradeDate: String,
    var contactName: String,
    var kdOrderNo: String,
    var totalAmount: Double
)
