/*
 * Same shape as BankAccountHomeRefreshEvent but a distinct type, so the two never compare equal.
 */
package com.mellezo.kdntfwb.event

data class BankAccountRefreshEvent(var bankAccountRefresh: Boolean)
