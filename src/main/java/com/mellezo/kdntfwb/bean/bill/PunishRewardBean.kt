package com.mellezo.kdntfwb.bean.bill

import com.mellezo.kdntfwb.bean.BaseListBean

//奖罚
data class PunishRewardBean(
    var buLiangPinFuList: BaseListBean<DefectiveProductClaimentBean>?,
    var chaoQiElecFuList: BaseListBean<CdzClaimentBean>?,
    var chaoQiElecZhengList: BaseListBean<CdzClaimentBean>?,
    var otherFuList: BaseListBean<OtherRewardBean>?,
    var otherZhengList: BaseListBean<OtherRewardBean>?,
    var keSuFuList: BaseListBean<CustomerClaimentBean>?
)
