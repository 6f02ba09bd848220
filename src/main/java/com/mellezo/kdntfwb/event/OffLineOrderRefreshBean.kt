package com.mellezo.kdntfwb.event

/** Posted when the offline orders changed, so their lists and counts reload. */
data class OffLineOrderRefreshBean(
    var isRefresh: Boolean
)
