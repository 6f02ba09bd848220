/*
 * Holds one named order count together with its tab name and two integer ids.
 */
package com.mellezo.kdntfwb.bean

data class OrderCountGVBean(var name:String,
                            var tabName:String,
                            var count:Int,
                            var icon:Int,
                            var bgId:Int)
