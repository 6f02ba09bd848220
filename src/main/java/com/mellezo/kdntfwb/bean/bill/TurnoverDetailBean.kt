package com.mellezo.kdntfwb.bean.bill

//营业额明细对应的项
data class TurnoverDetailBean(
    var duizhangId: Long,
    var workerJiesuanPriceSum: Double,
    var payTime: Long,
    var dzName: String
)
