package com.mellezo.kdntfwb.bean.bill

/**
 * 账单需要的订单展示
 */
data class BillOrderBean(
    var id:Long,
    var completeCreateTime: Long?,
    var contactMobile: String,
    var contactName: String,
    var factoryPassTime:Long?,
    var kdOrderNo: String)
