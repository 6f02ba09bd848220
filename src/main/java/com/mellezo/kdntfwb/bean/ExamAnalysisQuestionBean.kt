package com.mellezo.kdntfwb.bean

import androidx.annotation.Keep

@Keep
data class ExamAnalysisQuestionBean(
    //题目答案
    var answer: String,
    //用户答案
    var userAnswer: String,
    //KEY
    var answerKeys: String,
    //题目内容
    var question: String,
    //题目ID
    var questionId: Long,
    //题目图片
    var questionImg: String,
    //题目类型
    var type: Int,
    //是否正确
    var testResult: Int,
    //考试选项集合
    var optionList: MutableList<ExamQuestionOptionBean>
)
