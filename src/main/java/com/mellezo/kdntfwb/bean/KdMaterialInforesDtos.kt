/*
 * Holds brand, material type and rule ids with their names plus a total count; only the material
 * type name may be null.
 */
package com.mellezo.kdntfwb.bean

data class KdMaterialInforesDtos(
    var id: Int,
    var kdBrandId: Int,
    var kdBrandName: String,
    var kdMaterialTypeId: Int,
    var kdMaterialTypeName: String?,
    var kdRuleId: Int,
    var kdRuleName: String,
    var kdAllNum: Int
)
