/*
 * Plain data holder with one integer id and two non-null strings, all mutable.
 */
package com.mellezo.kdntfwb.bean

data class KdWorkerLiXianElecVos(
    var elecId:Int,
    var elecInNewNo:String,
    var elecName:String
)
