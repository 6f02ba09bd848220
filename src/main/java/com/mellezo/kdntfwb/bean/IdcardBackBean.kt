/*
 * Wraps a single non-null Data2 value in its data property.
 */
package com.mellezo.kdntfwb.bean

data class IdcardBackBean(var data: Data2)
