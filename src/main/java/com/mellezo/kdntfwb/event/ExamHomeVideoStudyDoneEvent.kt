/*
 * Pairs a done flag with a Long video id; equality needs both to match.
 */
package com.mellezo.kdntfwb.event

data class ExamHomeVideoStudyDoneEvent(
        var isDone: Boolean,
        var videoId: Long
)
