/*
 * Pairs a Double price with a nullable Any field, so readers must cast it.
 */
package com.mellezo.kdntfwb.bean.bill

data class ZxChargeListBean(
    var shouRuPrice: Double,
    var workerOrderAddFeePayListApps: Any?
)
