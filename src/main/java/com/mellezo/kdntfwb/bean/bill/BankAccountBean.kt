/*
 * Holds one worker's bank-account record as mutable properties: location names, card and ID
 * fields, contact details, agreement, and the bill-creation result and status.
 */
package com.mellezo.kdntfwb.bean.bill

/**
 * All eighteen properties are non-null with no defaults, so each must be supplied at construction,
 * and equality compares every field.
 */
data class BankAccountBean(
    var id: Int,
    var kdWorkerId: Long,
    var provinceName: String,
    var areaName: String,
    var cityName: String,
    var bankCardFan: String,
    var bankCardNo: String,
    var bankCardZheng: String,
    var cardEndTime: String,
    var cardStartTime: String,
    var workerAdrress: String,
    var workerEmail: String,
    var handIdCard: String,
    var customerAgreement: String,
    var idCardFan: String,
    var idCardZheng: String,
    var workerCreateBillResult: String,
    var workerBillStatus: Int,
)
