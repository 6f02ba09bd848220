package com.mellezo.kdntfwb.bean

/**
 * @Description: 各类工单列表
 */
data class OrderListBean(
    var pageNum: Int,
    var pageSize: Int,
    var total: Int,
    var totalPage: Int,
    var list: MutableList<OrderBean>
)
