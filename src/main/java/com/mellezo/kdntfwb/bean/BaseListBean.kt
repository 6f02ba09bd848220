/*
 * Generic page wrapper with paging counts whose list is nullable, so callers must handle a missing
 * list apart from an empty one.
 */
package com.mellezo.kdntfwb.bean

data class BaseListBean<T>(
    var pageNum: Int,
    var pageSize: Int,
    var total: Int,
    var totalPage: Int,
    var list: List<T>?
)
