package com.mellezo.kdntfwb.bean

/**
 * 考试结果
 */
data class ExamSubmitBean(
    var endTime: Long,
    var paperId: Long,
    var result: Int,
    var score: Int,
    var startTime: Long,
    var testId: Long,
    var testName: String,
    var totalNum: Int,
    var userExamId: Long,
    var userNum: Int,
    var userScore: Int
)
