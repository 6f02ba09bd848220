package com.mellezo.kdntfwb.bean

/**
 * 快点工单列表
 */
data class KdWorkerLiXianOrderVos(
    var area:String,
    var kdFactoryId:Int,
    var bydIsCell:Int,
    var city:String,
    var contactAddress:String,
    var contactMobile:String,
    var contactName:String,
    var dispatchTime:Long?,
    var id:Long,
    var isDj:Int,
    var isElec:Int,
    var kdOrderNo:String,//k单
    var kdOrderStatus:Int,
    var province:String,//省份
    var vin:String,//车架号
    var wallboxName:String,//墙盒名称
    var kdServiceId:Long,
    var carBrand:String,//品牌
    var systemSource:String,
     var bringWallbox:String?, // 是否携带充电桩

    )
