/*
 * Records one exam attempt with its start and end times, total and user scores, and result.
 */
package com.mellezo.kdntfwb.bean

import androidx.annotation.Keep

/**
 * The last three fields default to zero, so a caller may leave them out when building an instance.
 */
@Keep
data class ExamHistoryBean(
    //考试结束时间
    var endTime: Long,
    //考试开始时间
    var startTime: Long,
    //考试ID
    var id: Long,
    //考试结果
    var result: Int,
    //考试总分
    var score: Int,
    //考试分数
    var userScore: Int,
    //考试名称
    var testName: String,
    //用户名
    var userName: String,
    //试卷类型、题目ID、第几次考试(历史列表点击时带给结果页)
    var testType: Int = 0,
    var testQuestionId: Long = 0,
    var whichTest: Int = 0
)
