package com.mellezo.kdntfwb.event

/** Asks the order-submit screens to close (isClose). */
data class OrderSubmitCloseBean(
    var isClose: Boolean
)
