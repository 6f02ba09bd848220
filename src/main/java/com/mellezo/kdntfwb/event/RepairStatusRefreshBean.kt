package com.mellezo.kdntfwb.event

/** Posted when a repair order changed status, so the repair screens reload. */
data class RepairStatusRefreshBean(
    var isRefresh: Boolean
)
