/*
 * Wraps one page of MaterialInfoBean records together with its paging counters.
 */
package com.mellezo.kdntfwb.bean

/**
 * Nothing checks list size against pageSize.
 */
data class MaterialInfoListBean(var list: List<MaterialInfoBean>,
                                var pageNum: Int,
                                var pageSize: Int,
                                var total: Int,
                                var totalPage: Int)
