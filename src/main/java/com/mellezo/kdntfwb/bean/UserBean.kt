/*
 * Wraps a single mutable Int user id in a data class.
 */
package com.mellezo.kdntfwb.bean

data class UserBean(
    var userId: Int
)
