/*
 * Pairs a dictLabel string with its Int dictCode and dictType; all fields are mutable.
 */
package com.mellezo.kdntfwb.bean

data class RepairRemarkBean(
    var dictLabel: String,
    var dictCode: Int,
    var dictType: String
)
