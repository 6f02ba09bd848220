/*
 * Groups one record's ids, flag, name, status, count, invoice text, time and Double amounts into
 * mutable properties declared non-null.
 */
package com.mellezo.kdntfwb.bean.bill

/**
 * Generated equals, hashCode and copy use all sixteen fields.
 */
data class MyBillBean(
    var id: Long,
    var  serviceDuizhangId: Long,
    var  bePayment: Boolean,
    var  dzName: String,
    var  dzStatus: Int,
    var  fuPriceDuizhang: Double,
    var  gmtTime: Long,
    var  jiesuanSumPrice: Double,
    var  orderNum: Int,
    var  totalOrderMoney: Double,
    var  zhengPriceDuizhang: Double,
    var  workerInvoice: String,
    var  workerJiesuanPriceSum: Double,
    var  workerPriceSum: Double,
    var  zhengPriceDuizhangWorker: Double,
    var  fuPriceDuizhangWorker: Double
)
