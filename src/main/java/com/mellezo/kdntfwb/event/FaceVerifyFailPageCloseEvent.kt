/*
 * Mutable data holder carrying a single finish flag, compared by value.
 */
package com.mellezo.kdntfwb.event

data class FaceVerifyFailPageCloseEvent(
    var isFinish:Boolean
)
