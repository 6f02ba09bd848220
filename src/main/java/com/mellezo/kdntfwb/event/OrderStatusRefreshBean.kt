package com.mellezo.kdntfwb.event

/** Posted when an order changed status, so the order screens reload. */
data class OrderStatusRefreshBean(
    var isRefresh: Boolean
)
