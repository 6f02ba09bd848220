package com.mellezo.kdntfwb.bean

//正面识别
data class IdcardFaceBean(var data: Data1)
