/*
 * Wraps one non-null trade status string, compared by value as a data class.
 */
package com.mellezo.kdntfwb.bean.bill

data class ZxPayResultBean(
    var tradeStatus: String
)
