/*
 * Holds an order's id, number and contact details plus its nullable list of KdOrderKanchasBean,
 * with hand-written equals and hashCode covering all five properties.
 */
package com.mellezo.kdntfwb.bean

data class SurveyedBean(
    var id: Long,
    var kdOrderNo: String,
    var contactName: String,
    var contactMobile: String,
    var kdOrderKanchas: List<KdOrderKanchasBean>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyedBean) return false

        if (id != other.id) return false
        if (kdOrderNo != other.kdOrderNo) return false
        if (contactName != other.contactName) return false
        if (contactMobile != other.contactMobile) return false
        if (kdOrderKanchas != other.kdOrderKanchas) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + kdOrderNo.hashCode()
        result = 31 * result + contactName.hashCode()
        result = 31 * result + contactMobile.hashCode()
        // A null list hashes as 0. A non-null list's hash follows List hashCode, so it depends on
        // each element's hashCode and on element order.
        result = 31 * result + (kdOrderKanchas?.hashCode() ?: 0)
        return result
    }
}
