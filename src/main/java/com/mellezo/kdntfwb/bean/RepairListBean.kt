/*
 * Carries one page of RepairBean items together with its paging counters, all mutable.
 */
package com.mellezo.kdntfwb.bean

data class RepairListBean(
    var pageNum: Int,
    var pageSize: Int,
    var total: Int,
    var totalPage: Int,
    var list: List<RepairBean>
)
