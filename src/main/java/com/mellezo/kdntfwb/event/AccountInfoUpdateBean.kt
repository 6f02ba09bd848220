/*
 * Carries one mutable Boolean, isSuccess; equal instances share the same flag.
 */
package com.mellezo.kdntfwb.event

data class AccountInfoUpdateBean(var isSuccess: Boolean)
