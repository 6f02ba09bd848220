/*
 * Holds one Int key with a String value; equality compares both.
 */
package com.mellezo.kdntfwb.bean

data class SubmitBean(
        var key: Int,
        var value: String
)
