/*
 * Mutable data holder pairing an id with an image path string.
 */
package com.mellezo.kdntfwb.bean.bill

data class InvoiceDetailBean(
    var id: Long,
    var imgPath: String,
)
