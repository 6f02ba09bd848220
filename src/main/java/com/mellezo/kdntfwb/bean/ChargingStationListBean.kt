package com.mellezo.kdntfwb.bean

/**
 * Description：充电站列表
 */

data class ChargingStationListBean(
    var list: MutableList<ChargingStationBean>?
)
