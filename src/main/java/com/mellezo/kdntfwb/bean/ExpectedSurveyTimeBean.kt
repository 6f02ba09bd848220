package com.mellezo.kdntfwb.bean

//预计勘察时间
data class ExpectedSurveyTimeBean(var preKanchaTime: Long)
