/*
 * Wraps one page of CdzInfoBean records together with its paging counters.
 */
package com.mellezo.kdntfwb.bean

data class CdzInfoListBean(
    var list: List<CdzInfoBean>,
    var pageNum: Int,
    var pageSize: Int,
    var total: Int,
    var totalPage: Int
)
