/*
 * Holds one page of ExamHomeBean items with paging counts; the list is mutable and non-null.
 */
package com.mellezo.kdntfwb.bean

data class AllExamVideoListBean(
    var pageNum: Int,
    var pageSize: Int,
    var total: Int,
    var totalPage: Int,
    var list: MutableList<ExamHomeBean>
)
