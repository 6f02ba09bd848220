/*
 * Holds one record of twenty-four mutable fields as a data class; only zgTime may be null.
 */
package com.mellezo.kdntfwb.bean

/**
 * The generated equals, hashCode and copy cover every constructor property.
 */
data class WorkerInfoBean (
     var age:String,
     var fanImgs:String,
     var id:Int,
     var idCard:String,
     var idImgs:String,
     var kdServiceId:Int,
     var kdServiceName:String,
     var safeNo:String,
     var safeNoStatus:String,
     var safeNoTime:Long,
     var nowDateTime:Long,
     var sex:String,
     var shanggTimeDown:Long,
     var shanggTimeUp:Long,
     var status:Int,
     var refuseReason:String,
     var tel:String,
     var userId:Int,
     var workerName:String,
     var zgImgs:String,
     var zgStatus:String,
     var zgTime:Long?,
     var zhengImgs:String,
     var faceRecognitionImg:String
)
