/*
 * Pairs an Int code with a nested UserBean carrying the user id.
 */
package com.mellezo.kdntfwb.bean

data class UserInfoBean(
    var code: Int,
    var user: UserBean
)
