/*
 * One option record; its var isSelect Boolean can be changed in place.
 */
package com.mellezo.kdntfwb.bean

data class ExamQuestionOptionBean(
        var ifTrue: Int,
        var optionContent: String,
        var optionKey: String,
        var optionType: Int,
        var isSelect:Boolean
)
