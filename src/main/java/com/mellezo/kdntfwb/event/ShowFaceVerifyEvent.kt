/*
 * Mutable data holder carrying one flag for whether face verification shows.
 */
package com.mellezo.kdntfwb.event

data class ShowFaceVerifyEvent(
    var isShowFaceVerify: Boolean,
)
