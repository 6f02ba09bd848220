/*
 * Carries one material entry as a mutable data class: brand, rule, type and unit strings, a
 * number, and two further integers.
 */
package com.mellezo.kdntfwb.bean

/**
 * All fields are non-null.
 */
data class OfflineCheryMaterialParamsBean(var kdMaterialQiruiBrand: String,
                                          var kdMaterialQiruiRule: String,
                                          var kdMaterialQiruiType: String,
                                          var kdMaterialNumber: Int,
                                          var kdMaterialUnit: String,
                                          var type: Int,
                                          var position: Int)
