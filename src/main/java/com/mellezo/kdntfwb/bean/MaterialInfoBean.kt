/*
 * Holds one material record as a mutable data class, with generated equals, hashCode, copy and
 * toString.
 */
package com.mellezo.kdntfwb.bean

/**
 * Only kdMaterialTypeName accepts null.
 */
data class MaterialInfoBean(var kdAllNum: Int,
                            var kdBrandName: String,
                            var kdMaterialServicName: String,
                            var kdMaterialServiceId: Int,
                            var kdMaterialTypeName: String?,
                            var kdRuleName: String,
                            var kdServicId: Int)
