/*
 * Wraps a Data3 value that may be null, so callers must check data.
 */
package com.mellezo.kdntfwb.bean

data class IdcardInfoBean(var data: Data3?)
