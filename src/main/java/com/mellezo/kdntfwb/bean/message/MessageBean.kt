/*
 * Holds one message record as a mutable data class; every property is non-null and counts in
 * generated equality.
 */
package com.mellezo.kdntfwb.bean.message

data class MessageBean(
        var id: Int,
        var isRead: Int,
        var kdCompanyId: Int,
        var kdServiceId: Int,
        var kdWorkerId: Int,
        var status: Int,
        var takeEffectTime: Long,
        var type: Int,
        var content: String,
        var rule: String,
        var title: String,

        var dateLable: String
)
