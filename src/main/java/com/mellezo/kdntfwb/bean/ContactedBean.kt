/*
 * Pairs an order number with a contact name and mobile, plus a nullable list of order links.
 */
package com.mellezo.kdntfwb.bean

data class ContactedBean(
    var id: Long,
    var kdOrderNo: String,
    var contactName: String,
    var contactMobile: String,
    var kdOrderLinks: MutableList<KdOrderLinkBean>?,
)
