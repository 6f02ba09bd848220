/*
 * Holds a price and reason; only its timestamp may be null.
 */
package com.mellezo.kdntfwb.bean.bill

data class OtherRewardBean(
    var  gmtTime: Long?,
    var  incentivePrice: Double,
    var  incentiveReason: String
)
