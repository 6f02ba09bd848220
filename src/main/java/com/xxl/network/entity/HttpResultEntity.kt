/*
 * Holds a response's code, message, separate fail and success flags, and an untyped payload.
 */
package com.xxl.network.entity

data class HttpResultEntity(
    var code: Int, var msg: String?, var fail: Boolean, var success: Boolean, var data: Any?
)
