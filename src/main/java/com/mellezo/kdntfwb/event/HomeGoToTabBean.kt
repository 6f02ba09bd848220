package com.mellezo.kdntfwb.event

/** Asks the main screen to show one of its tabs (0 home, 1 exam/training, 2 account). */
data class HomeGoToTabBean(
    var tabIndex: Int
)
