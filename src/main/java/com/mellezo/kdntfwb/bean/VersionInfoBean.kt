/*
 * Holds a version's name, content text, download URL and several Int fields.
 */
package com.mellezo.kdntfwb.bean

data class VersionInfoBean(
    var content: String,
    var downloadUrl: String,
    var isForce: Int,
    var isNewest: Int,
    var name: String,
    var seqNo: Int,
    var type: Int
)
