package com.mellezo.kdntfwb.event

/**
 *@where: 发票更新
 */
data class InvoiceUpdateEvent (
    /**
     * 是否需要刷新
     */
    var refresh:Boolean,
)
