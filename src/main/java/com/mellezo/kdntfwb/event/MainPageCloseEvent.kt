/*
 * Mutable data holder carrying a single close flag, compared by value.
 */
package com.mellezo.kdntfwb.event

data class MainPageCloseEvent(
    var isClose:Boolean
)
