package com.mellezo.kdntfwb.event

/** Asks the repair-list tab named tabName to reload (isRefresh: from page 1) with searchWord. */
data class RepairRefreshBean(
    var tabName: String,
    var isRefresh: Boolean,
    var searchWord: String
)
