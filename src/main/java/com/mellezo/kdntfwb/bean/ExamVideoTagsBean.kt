/*
 * Holds one video type entry: id, code, name, sort value, time and a selection flag.
 */
package com.mellezo.kdntfwb.bean

/**
 * Because isSelect is a constructor property, toggling it changes equals and hashCode results.
 */
data class ExamVideoTagsBean(var gmtTime: Long, var id: Int, var sort: Int, var videoTypeCode: String, var videoTypeName: String, var isSelect:Boolean)
