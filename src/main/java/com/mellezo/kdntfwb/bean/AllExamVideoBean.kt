/*
 * Holds one video's metadata as mutable properties, with equality, hashing and copy generated from
 * all twelve constructor fields.
 */
package com.mellezo.kdntfwb.bean

data class AllExamVideoBean(
    var duration: Long,
    var gmtTime: Long,
    var id: Long,
    var imgUrl: String,
    var intro: String,
    var isDrag :Int,
    var isFinished: Int,
    var required: Int,
    var sort: Int,
    var userPaperId :Int,
    var videoName: String,
    var videoUrl: String
)
