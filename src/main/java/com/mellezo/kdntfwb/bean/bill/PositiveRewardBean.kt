/*
 * Holds an id, a type id and name, and a Double money amount.
 */
package com.mellezo.kdntfwb.bean.bill

data class PositiveRewardBean(
    var id: Long,
    var kdIncentiveTypeId: Int,
    var kdIncentiveTypeName: String,
    var money: Double
)
