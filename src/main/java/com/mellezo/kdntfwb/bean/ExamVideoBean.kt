package com.mellezo.kdntfwb.bean

/**
 * 考试视频信息
 */
data class ExamVideoBean(
    var duration:Long,
    var gmtTime:Long?,
    var id:Long,
    var imgUrl:String,
    var intro:String,
    var isDrag:Int,
    var isFinished:Int,
    var position:Long,
    var progress:Number,
    var required:Int,
    var sort:Int,
    var userExamId:Int,
    var videoName:String,
    var videoTypeCode:String,
    var videoUrl:String
)
