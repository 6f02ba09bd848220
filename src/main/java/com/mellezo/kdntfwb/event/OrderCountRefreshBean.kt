package com.mellezo.kdntfwb.event

/** Asks the order list screen to reload its per-tab order counts. */
data class OrderCountRefreshBean(
    var isRefresh: Boolean
)
