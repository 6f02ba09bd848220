/*
 * Pairs an Int position with a finish flag; equality compares both values.
 */
package com.mellezo.kdntfwb.event

data class ExamVideoFullPlayEvent(var position: Int, var isFinish: Boolean)
