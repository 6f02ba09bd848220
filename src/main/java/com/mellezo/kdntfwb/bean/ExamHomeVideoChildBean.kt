/*
 * A mutable data class of one video's numeric fields, a Long timestamp and URL and text strings;
 * being a data class, it compares and hashes by all fields and supports copy().
 */
package com.mellezo.kdntfwb.bean

data class ExamHomeVideoChildBean(
        var duration: Int,
        var gmtTime: Long,
        var id: Long,
        var imgUrl: String,
        var intro: String,
        var isDrag: Int,
        var isFinished: Int,
        var required: Int,
        var sort: Int,
        var userPaperId: Int,
        var videoName: String,
        var videoUrl: String
)
