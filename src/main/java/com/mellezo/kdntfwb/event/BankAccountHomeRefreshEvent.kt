/*
 * Carries a single mutable Boolean, bankAccountRefresh, compared by data-class equality.
 */
package com.mellezo.kdntfwb.event

data class BankAccountHomeRefreshEvent(var bankAccountRefresh: Boolean)
