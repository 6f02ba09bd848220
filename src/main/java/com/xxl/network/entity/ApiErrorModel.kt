/*
 * Holds an error's numeric status together with its message.
 */
package com.xxl.network.entity

data class ApiErrorModel(var status: Int, var message: String)
