package com.mellezo.kdntfwb.bean.bill

//营业额明细
data class TurnoverDetailListBean(
    var income: Double,
    var incomeDetails: List<TurnoverDetailBean>?

)
