/*
 * Holds one record of example image references as a plain data class, with a String property for
 * each image, plus an Int id, an Int type code and a Long gmtTime; the file only stores these
 * values.
 */
package com.mellezo.kdntfwb.bean

/**
 * Every parameter is a non-null var with no default, so callers must pass every value. The
 * generated equals, hashCode, copy and toString cover all of them. Because they are mutable,
 * changing one after the object is stored in a hash-based collection changes its hash.
 */
data class ExampleImgBean(
    var addChargeImage: String, //新装充电桩[添加充电桩标准照片]
    var addFeeImgs: String, //新装充电桩[费用信息]
    var azConfimImgs: String, //报装材料[业务受理确认表]
    var azLineImgs: String, //报装材料[进线条件]
    var carBillImgs: String,
    var confirmationImage: String, //工程维修完成确认单
    var disclaimersImage: String, //免责申明示例
    var elecLineImgs: String,
    var elecNoImgs: String, //电表号
    var fireGroundResistanceImage: String, //火地阻（示例）
    var fireGroundVoltageImage: String, //火地电压（示例）
    var fireZeroResistanceImage: String, //火零阻（示例）
    var fireZeroVoltageImage: String, //火零压（示例）
    var gmtTime: Long,
    var groundVoltageImage: String, //地电压（示例）
    var groundWireImage: String, //提供接地线（示例）
    var id: Int,
    var layingPathImage: String, //电缆敷设路径（示例）
    var lineEndImgs: String,
    var lineStartImgs: String,
    var loadConfirmationImage: String,
    var mtImgs: String,
    var newWallboxImage: String, //新壁挂式充电桩（示例）
    var powerSupplyImage: String, //报装接电确认附件
    var repairtConfirmationImage: String,
    var replaceImage: String, //更换充电桩示例图
    var trialChargeImage: String,
    var type: Int,
    var usedWallboxImage: String, //原有壁挂式充电桩（示例）
    var wxNoImgs: String, //报修编号
    var zeroGroundVoltageImage: String, //零地电压（示例）
    var zeroVoltageImage: String, //零压（示例）
    var zhUserImgs: String,

    var carConnectorBindImag: String
)
