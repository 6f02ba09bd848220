/*
 * Links a kdMaterialInfoId to a usedNum, which is kept as a String.
 */
package com.mellezo.kdntfwb.bean

data class SubmitMaterialBean(
    var kdMaterialInfoId: Int,
    var usedNum: String
)
