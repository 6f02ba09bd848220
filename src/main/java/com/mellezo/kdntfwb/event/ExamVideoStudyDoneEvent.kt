/*
 * Mutable data holder pairing a done flag with a video id of type Long.
 */
package com.mellezo.kdntfwb.event

data class ExamVideoStudyDoneEvent(
    var isDone:Boolean,
    var videoId:Long
)
