/*
 * Holds a daily exam's finished flag and its mutable list of questions.
 */
package com.mellezo.kdntfwb.bean

data class DailyExamBean(
    var finish: Boolean,
    var questions: MutableList<DailyQuestionBean>
)
