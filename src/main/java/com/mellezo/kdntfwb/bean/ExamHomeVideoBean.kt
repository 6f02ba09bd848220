/*
 * Holds a video type's code and name with a mutable list of ExamVideoBean entries.
 */
package com.mellezo.kdntfwb.bean

data class ExamHomeVideoBean(
        var videoTypeCode: String,
        var videoTypeName: String,
        var appTestVideoVos: MutableList<ExamVideoBean>
)
