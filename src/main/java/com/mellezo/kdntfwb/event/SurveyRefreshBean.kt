/*
 * Mutable data holder carrying a single refresh flag, compared by value.
 */
package com.mellezo.kdntfwb.event

data class SurveyRefreshBean(
    var isRefresh:Boolean
)
