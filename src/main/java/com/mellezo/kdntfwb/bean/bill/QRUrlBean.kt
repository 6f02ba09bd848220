/*
 * Holds a non-null integer code and message string, both mutable.
 */
package com.mellezo.kdntfwb.bean.bill

data class QRUrlBean(
    var code: Int,
    var msg: String
)
