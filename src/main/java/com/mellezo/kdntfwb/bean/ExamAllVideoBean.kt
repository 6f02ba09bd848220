/*
 * Holds one page of exam videos along with the page number, page size and total counts.
 */
package com.mellezo.kdntfwb.bean

import androidx.annotation.Keep

@Keep
data class ExamAllVideoBean(
    var pageNum: Int,
    var pageSize: Int,
    var total: Int,
    var totalPage: Int,
    var list: MutableList<ExamVideoBean>
)
