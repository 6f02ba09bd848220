/*
 * Wraps a page of messages with paging counts; list entries may be null.
 */
package com.mellezo.kdntfwb.bean.message

data class MessageListBean(
        var list: MutableList<MessageBean?>,
        var pageNum: Int,
        var pageSize: Int,
        var total: Int,
        var totalPage: Int
)
