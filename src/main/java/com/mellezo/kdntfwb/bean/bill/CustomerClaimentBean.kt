/*
 * Mutable data holder carrying only an id, so equal ids mean equal instances.
 */
package com.mellezo.kdntfwb.bean.bill

data class CustomerClaimentBean(
    var id: Long,
)
