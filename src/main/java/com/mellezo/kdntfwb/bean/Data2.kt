/*
 * Holds an issuing authority and a validity period, both as plain strings.
 */
package com.mellezo.kdntfwb.bean

data class Data2(
    var issueAuthority: String,//签发机关
    var validPeriod: String,//有效期
)
