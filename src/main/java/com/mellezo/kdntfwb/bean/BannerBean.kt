/*
 * Holds one banner record as five mutable properties, compared by value as a data class.
 */
package com.mellezo.kdntfwb.bean

data class BannerBean(
    var bannerUrl: String,
    var id: Long,
    var sort: Int,
    var status: Int,
    var type: Int
)
