/*
 * Pairs an Int code with a message string in a data class.
 */
package com.mellezo.kdntfwb.bean

data class UpdateSuccBean(
    var code: Int,
    var msg: String
)
