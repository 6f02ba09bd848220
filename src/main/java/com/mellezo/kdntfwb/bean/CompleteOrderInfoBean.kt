package com.mellezo.kdntfwb.bean

//安装完成订单图片详情
data class CompleteOrderInfoBean(
    var kdServiceId: Int,//运维单id
    var lineEndImgs: String,//解密线图片
    var lineStartImgs: String,//加密线图片
    var mtImgs: String,//防护盒图片列表逗号分隔
    var otherImgs: String,//其他图片，逗号分隔
    var uploadVideo: String,//视频
    var wxNoImgs: String,//微信图片
    var zhUserImgs: String,//载货车图片
    var elecLineImgs: String,//电表线下孔图片
    var elecNo: String,//电表编号
    var elecNoImgs: String,//电表图片
    var getElecType: String,//电表来源（0=无 1=领取电表 2=电表复用）
    var addFee: String,//增容费用
    var addFeeImgs: String,//增容费用图片
    var azConfimImgs:String,//安装确认单图片
    var azLineImgs: String,//安装电线照片列表（[{"img":"","length":""}]格式）
    var carBillImgs:String,//安装车单子图片
    var carConnectorBindImag:String,//车头号码接口
    var completeId: Int,//完工id
    var completeTime: Long,//安装完成时间
    var elecId: Int,//电表id
    var evaluateContant: String,//评论
    var evaluateNum: Int,//评分
    var isZeng: Int,//是否增容(0=否, 1=是)
    var installProtectingBox: Int,//是否安装防护盒(0=否, 1=是)
    var installStake: Int,//是否安装电桩(0=否, 1=是)
    var kdMaterialInfos:List<OrderMaterialBean>?,//物料list（画面物料）
    var elecInNews:List<ElecInNewsBean>?,//车头list
    var appKdOrderMaterialQiruiParams: List<CheryMaterialParamsBean>?//奇瑞物料参数，车型，车系，车行驶里程数
)
