/*
 * Describes one exam by its duration, its name and the questions it contains.
 */
package com.mellezo.kdntfwb.bean

import androidx.annotation.Keep

@Keep
data class ExamBean(
    //时长
    var duration: Int,
    //名称
    var name: String,
    //考试内容集合
    var questionList: MutableList<ExamQuestionBean>
)
