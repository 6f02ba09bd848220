package com.mellezo.kdntfwb.event

/**
 *@where:人脸识别结果通知页面
 */
data class FaceVerifyResultBean(
    var isSuccess:Boolean,
    var useFor:Int,
)
