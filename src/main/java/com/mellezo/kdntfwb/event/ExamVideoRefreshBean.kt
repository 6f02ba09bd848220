package com.mellezo.kdntfwb.event

/** Asks the video-list tab named tabName to load the videos of videoTypeCode (isRefresh: from page 1). */
data class ExamVideoRefreshBean(
    var tabName: String,
    var isRefresh: Boolean,
    var videoTypeCode: String
)
