package com.mellezo.kdntfwb.bean.bill

/**
 * 添加银行卡的状态
 */
data class AddBankCardStatusBean(
    var beBankDeposit: Boolean,
)
