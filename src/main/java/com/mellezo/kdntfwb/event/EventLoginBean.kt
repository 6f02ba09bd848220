package com.mellezo.kdntfwb.event

/** Posted when the server answers 401: the login has expired and the app goes back to login. */
data class EventLoginBean(
    var isReLogin: Boolean
)
