package com.mellezo.kdntfwb.event

/** Asks the charging-station tab named tabName to reload (isRefresh: from page 1) with searchWord. */
data class ChargingStationRefreshBean(
    var tabName: String,
    var isRefresh: Boolean,
    var searchWord: String
)
