/*
 * Mutable data holder with only an id, so equality compares that id alone.
 */
package com.mellezo.kdntfwb.bean.bill

data class CdzOverdueUseBean(
    var id: Long,
)
