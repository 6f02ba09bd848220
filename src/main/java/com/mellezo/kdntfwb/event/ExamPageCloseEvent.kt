/*
 * Carries one mutable Boolean, isClose; equality compares only that flag.
 */
package com.mellezo.kdntfwb.event

data class ExamPageCloseEvent(var isClose: Boolean)
