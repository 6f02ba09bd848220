/*
 * Mutable data holder carrying one refresh flag, named mIsRefresh, compared by value.
 */
package com.mellezo.kdntfwb.event

data class OrderCountRefreshEvent(
    var mIsRefresh: Boolean,
)
