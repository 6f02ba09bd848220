/*
 * Holds one material entry's brand, specification, model, quantity, unit and integer type. Every
 * property is mutable and non-null, and none has a default.
 */
package com.mellezo.kdntfwb.bean

data class CheryMaterialParamsBean(
    /**
     * 品牌
     */
    var kdMaterialQiruiBrand:String,

    /**
     * 物料规格
     */
    var kdMaterialQiruiRule:String,
    /**
     * 物料型号
     */
    var kdMaterialQiruiType:String,
    /**
     * 物料数量
     */
    var kdMaterialNumber:Int,
    /**
     * 物料单位
     */
    var kdMaterialUnit:String,

    /**
     * 类型
     */
    var type:Int,
)
