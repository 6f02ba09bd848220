/*
 * Mutable data holder pairing a quit flag with the integer useFor.
 */
package com.mellezo.kdntfwb.event

data class FaceVerifyQuitBean(
    var isQuit:Boolean,
    var useFor:Int,
)
