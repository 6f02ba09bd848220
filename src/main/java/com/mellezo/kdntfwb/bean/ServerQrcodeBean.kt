/*
 * Pairs an Int id with a name; both are mutable and required.
 */
package com.mellezo.kdntfwb.bean

data class ServerQrcodeBean(
    var id: Int,
    var name: String
)
