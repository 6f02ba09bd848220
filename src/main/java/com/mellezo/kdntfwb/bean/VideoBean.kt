/*
 * One video's title, video and image URLs, Long time and id, sort order, status and type code.
 */
package com.mellezo.kdntfwb.bean

data class VideoBean(
    var title:String,
    var videoUrl:String,
    var dateLable:String,
    var gmtTime:Long,
    var id:Long,
    var imgUrl:String,
    var remark:String,
    var sort:Int,
    var status:Int,
    var videoTypeCode:String
)
