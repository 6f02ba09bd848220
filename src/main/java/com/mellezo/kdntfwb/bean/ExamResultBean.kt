package com.mellezo.kdntfwb.bean

/**
 * 考试结果
 *
 *  var acceptableScore:Int //及格分数线
 *  var isPass:Int  //是否及格
 *  var name:String  //考试名称
 *  var questionList:List<ExamAnalysisQuestionBean> //试题列表（解析）
 *  var totalNum:Int  //试题总数
 *  var totalScore:Int  //试题总分
 *  var useTime:Long  //考试用时
 *  var userErrorNum:Int  //错误试题数
 *  var userNum:Int  //完成试题数
 *  var userScore:Int  //用户得分
 */
data class ExamResultBean(
    var acceptableScore: Int,
    var isPass: Int,
    var name: String,
    var totalNum: Int,
    var totalScore: Int,
    var useTime: Long,
    var userErrorNum: Int,
    var userNum: Int,
    var userScore: Int,
    var questionList: List<ExamAnalysisQuestionBean>
)
