/*
 * Holds whether an exam is open, its evaluation id, the opening tips and a list of videos.
 */
package com.mellezo.kdntfwb.bean

import androidx.annotation.Keep

@Keep
data class ExamHomeBean(
    //是否已开考试
    var openTest: Int,
    //考试测评id
    var userExamId: Long,
    //开考提示
    var openTips: String,
    //视频集合
    var videos: List<ExamHomeVideoBean>
)
