/*
 * Mutable data holder carrying a single refresh flag, compared by value.
 */
package com.mellezo.kdntfwb.event

data class OrderContactRefreshBean(
    var isRefresh:Boolean
)
