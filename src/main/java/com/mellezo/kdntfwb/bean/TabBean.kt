/*
 * Holds a tab's title and two Int ids, one per selection state.
 */
package com.mellezo.kdntfwb.bean

data class TabBean(
    var title:String,
    var unSelectId:Int,
    var selectedId:Int
)
