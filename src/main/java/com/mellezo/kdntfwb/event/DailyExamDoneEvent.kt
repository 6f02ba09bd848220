/*
 * Carries one mutable Boolean, isDone; equality compares only that flag.
 */
package com.mellezo.kdntfwb.event

data class DailyExamDoneEvent(var isDone: Boolean)
