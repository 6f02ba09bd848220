package com.mellezo.kdntfwb.bean

/**
 * @Description: 物资列表
 */
data class OrderMaterialBean(
    var brandName: String,
    var materialName: String,
    var ruleName: String,
    var usedNum: String,
    var kdOrderCompleteId: Int,
    var kdMaterialInfoId: Int
)
