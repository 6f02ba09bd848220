package com.mellezo.kdntfwb.bean

//首页宫格数量
data class HomeItemCountBean(
    var allElecWorkCount: Int,
    var allOrderCount: Int,
    var allRepairOrderCount: Int,
    var boHuiOrderCount: Int,
    var boHuiRepairOrderCount: Int,
    var noUseElecWorkCount: Int,
    var useElecWorkCount: Int,
    var waitOrderCount: Int,
    var waitRepairOrderCount: Int
)
