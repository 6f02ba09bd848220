/*
 * Holds one survey record as mutable properties and replaces the data-class equality with
 * hand-written equals and hashCode. Both methods walk every constructor property in declaration
 * order, so two instances are equal only when all properties match, and equal instances produce
 * the same hash.
 */
package com.mellezo.kdntfwb.bean

/**
 * Because equals and hashCode are written out in the body, Kotlin does not generate them for this
 * data class. Any property added to the constructor must be added to both by hand, or equality
 * will ignore it.
 */
data class SurveyInfoBean(
    var agreementImg: String,
    var bzTime: Long,
    var completeTime: Long,
    var fileComfire: String,
    var fileImgs: String,
    var gmtTime: Long,
    var homeType: String,
    var id: Long,
    var isBz: Int,
    var kanchaResult: String,
    var kdOrderId: Long,
    var preKanchaTime: Long,
    var remarks: String,
    var selfPick: Int,
    var needStake: Int,
    var selfPickImage: String,
    var wallboxCode: String,
    var pileSequenceImage: String,
    var receiptImg: String,
    var drivingLicenseImage: String,
    var carportStatus: String,
    var kanChaBoHui: String,
    var isCloseSelfPick: Boolean,
    var personPileGroupPhoto: String  //个人桩_组电照
) {
    /**
     * Returns false at the first property that differs. The identity check short-circuits
     * comparing an instance with itself, and the type check rejects null and other classes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyInfoBean) return false

        if (agreementImg != other.agreementImg) return false
        if (bzTime != other.bzTime) return false
        if (completeTime != other.completeTime) return false
        if (fileComfire != other.fileComfire) return false
        if (fileImgs != other.fileImgs) return false
        if (gmtTime != other.gmtTime) return false
        if (homeType != other.homeType) return false
        if (id != other.id) return false
        if (isBz != other.isBz) return false
        if (kanchaResult != other.kanchaResult) return false
        if (kdOrderId != other.kdOrderId) return false
        if (preKanchaTime != other.preKanchaTime) return false
        if (remarks != other.remarks) return false
        if (selfPick != other.selfPick) return false
        if (needStake != other.needStake) return false
        if (selfPickImage != other.selfPickImage) return false
        if (wallboxCode != other.wallboxCode) return false
        if (pileSequenceImage != other.pileSequenceImage) return false
        if (receiptImg != other.receiptImg) return false
        if (drivingLicenseImage != other.drivingLicenseImage) return false
        if (carportStatus != other.carportStatus) return false
        if (kanChaBoHui != other.kanChaBoHui) return false
        if (isCloseSelfPick != other.isCloseSelfPick) return false
        if (personPileGroupPhoto != other.personPileGroupPhoto) return false

        return true
    }

    /**
     * Starts from agreementImg's hash. For each later property, it multiplies the running value by
     * 31 and adds that property's hash, letting Int overflow wrap around.
     */
    override fun hashCode(): Int {
        var result = agreementImg.hashCode()
        result = 31 * result + bzTime.hashCode()
        result = 31 * result + completeTime.hashCode()
        result = 31 * result + fileComfire.hashCode()
        result = 31 * result + fileImgs.hashCode()
        result = 31 * result + gmtTime.hashCode()
        result = 31 * result + homeType.hashCode()
        result = 31 * result + id.hashCode()
        // Int properties add their own value rather than a hash, so an isBz of 1 adds exactly 1 at
        // this step.
        result = 31 * result + isBz
        result = 31 * result + kanchaResult.hashCode()
        result = 31 * result + kdOrderId.hashCode()
        result = 31 * result + preKanchaTime.hashCode()
        result = 31 * result + remarks.hashCode()
        result = 31 * result + selfPick
        result = 31 * result + needStake
        result = 31 * result + selfPickImage.hashCode()
        result = 31 * result + wallboxCode.hashCode()
        result = 31 * result + pileSequenceImage.hashCode()
        result = 31 * result + receiptImg.hashCode()
        result = 31 * result + drivingLicenseImage.hashCode()
        result = 31 * result + carportStatus.hashCode()
        result = 31 * result + kanChaBoHui.hashCode()
        // Two records that differ only in isCloseSelfPick have final hashes exactly 31 apart,
        // because only the personPileGroupPhoto step, a multiply by 31, follows this one.
        result = 31 * result + (if (isCloseSelfPick) 1 else 0)
        result = 31 * result + personPileGroupPhoto.hashCode()
        return result
    }
}
