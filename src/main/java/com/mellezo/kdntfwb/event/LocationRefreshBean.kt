package com.mellezo.kdntfwb.event

/** Posted when a location fix arrives (isRefresh) or fails (errInfo says why). */
data class LocationRefreshBean(
    var isRefresh: Boolean,
    var errInfo: String
)
