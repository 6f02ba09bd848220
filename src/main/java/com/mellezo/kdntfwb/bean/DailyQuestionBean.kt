/*
 * Holds one question's text, answer, answer keys, image, type, show-answer flag and option list.
 */
package com.mellezo.kdntfwb.bean

data class DailyQuestionBean(
    var question: String,
    var answer: String,
    var answerKeys: String,
    var id: Long,
    var questionImg: String,
    var type: Int,
    var showAnswer: Boolean,
    var questionList: MutableList<ExamQuestionOptionBean>,
)
