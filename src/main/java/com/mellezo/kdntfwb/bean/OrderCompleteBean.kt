/*
 * Holds one order-completion record as mutable properties: an integer id, many string fields named
 * for images, a fee string, Long times and ids, and a video field, with no logic of its own.
 */
package com.mellezo.kdntfwb.bean

/**
 * None is nullable or defaulted, so every value must be given at construction; equals, hashCode
 * and copy cover every property.
 */
data class OrderCompleteBean(
    var id: Int,
    var azConfimImgs: String,
    var azLineImgs: String,
    var lineStartImgs: String,
    var lineEndImgs: String,
    var elecNoImgs: String,
    var elecLineImgs: String,
    var zhUserImgs: String,
    var mtImgs: String,
    var wxNoImgs: String,
    var addFee: String,
    var addFeeImgs: String,
    var zeroVoltageImage: String,
    var groundVoltageImage: String,
    var disclaimersImage: String,
    var loadConfirmationImage: String,
    var powerSupplyImage: String,
    var fireZeroResistanceImage: String,
    var fireGroundResistanceImage: String,
    var fireZeroVoltageImage: String,
    var fireGroundVoltageImage: String,
    var zeroGroundVoltageImage: String,
    var groundWireImage: String,
    var trialChargeImage: String,
    var carBillImgs: String,
    var completeTime: Long,
    var elecId: Int,
    var getElecType: String,
    var gmtTime: Long,
    var kdOrderId: Long,
    var layingPathImage: String,
    var otherImgs: String,
    var uploadVideo: String
)
