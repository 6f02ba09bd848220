/*
 * Holds a page of VideoBean items with paging counts; the list may be null.
 */
package com.mellezo.kdntfwb.bean

data class VideoListBean(
    var pageNum: Int,
    var pageSize: Int,
    var total: Int,
    var totalPage: Int,
    var list:MutableList<VideoBean>?
)
