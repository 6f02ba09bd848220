/*
 * Groups five mutable fields, three numbers and two strings, into one data class.
 */
package com.mellezo.kdntfwb.bean

data class VideoTypeBean    (
    var gmtTime :Long,
    var id :Int,
    var sort :Int,
    var videoTypeCode :String,
    var videoTypeName :String,
)
