/*
 * Holds a login response with a non-null token and code, while msg may be null.
 */
package com.mellezo.kdntfwb.bean

data class LoginBean(
    var msg: String?,
    var token: String,
    var code: Int
)
