package com.mellezo.kdntfwb.bean

/***
 * 提交答案内部构件
 */
data class ExamSubmitParamBean(
    var questionId: Long,
    var optionKeys: String
)
