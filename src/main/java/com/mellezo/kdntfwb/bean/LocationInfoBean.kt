/*
 * Holds a location whose coordinates and address are all nullable, so callers must handle missing
 * values.
 */
package com.mellezo.kdntfwb.bean

data class LocationInfoBean(
    var longitude:Double?,   //经度
    var latitude:Double?,    //纬度
    var address:String?
)
