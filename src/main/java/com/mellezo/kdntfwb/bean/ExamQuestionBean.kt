/*
 * Pairs a question's text, image and type with a mutable list of its options.
 */
package com.mellezo.kdntfwb.bean

data class ExamQuestionBean(
        var question: String,
        var questionId: Long,
        var questionImg: String,
        var type: Int,
        var optionList:MutableList<ExamQuestionOptionBean>
)
