/*
 * Bundles three record lists and two integer limits as one mutable data class.
 */
package com.mellezo.kdntfwb.bean

/**
 * Only the lists accept null.
 */
data class OffLineDataBean(var kdMaterialInforesDtos: List<KdMaterialInforesDtos>?,
                           var kdWorkerLiXianElecVos: List<KdWorkerLiXianElecVos>?,
                           var kdWorkerLiXianOrderVos: List<KdWorkerLiXianOrderVos>?,
                           var duanLuQiMax: Int,
                           var xianLanMax: Int)
