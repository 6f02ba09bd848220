package com.mellezo.kdntfwb.event

/** Asks the order-list tab named tabName to reload (isRefresh: from page 1) with searchWord. */
data class OrderRefreshBean(
    var tabName: String,
    var isRefresh: Boolean,
    var searchWord: String
)
