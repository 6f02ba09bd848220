/*
 * Carries one mutable Boolean, finish; equality compares only that flag.
 */
package com.mellezo.kdntfwb.event

data class AddCompleteOrderEvent(var finish: Boolean)
