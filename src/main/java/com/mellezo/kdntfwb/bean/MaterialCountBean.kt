/*
 * Holds two non-null integer usage counts; as a data class it gets equals, copy and toString.
 */
package com.mellezo.kdntfwb.bean

data class MaterialCountBean(
    var duanLuQiUseNum: Int,
    var xianLanUseNum: Int
)
