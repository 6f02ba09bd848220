/*
 * Runs a form that creates, shows or edits a worker's bank account: ID card and bank card photos,
 * a signed agreement photo, ID validity dates, card number and a province-city-district address.
 * The intent extras choose the mode in initViews, in order: read-only view when an id is given,
 * edit when isUpdate is set, and reload-and-edit in check mode through BankAccountPresenter. Each
 * photo follows one path. A tap sets one picking flag and opens the gallery, onActivityResult
 * routes the pick to that slot and compresses and uploads it, and onUploadSuccess writes the
 * returned URL into the slot recorded in uploadingViewId. Saving validates every field, then sends
 * a map through UploadPresenter's model to saveWorkerBill, and onSaveSuccess broadcasts a refresh.
 */
package com.mellezo.kdntfwb.ui.bill

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button

import app.order.util.ImageCompressor
import app.order.util.OrderUtils
import app.order.util.UiHelper

import app.listener.DrmHelper
import app.listener.Utils

import app.presenter.BaseNetworkPresenter
import app.presenter.ImagePresenter

import app.bill.presenter.BankAccountPresenter
import app.bill.presenter.UploadCallback
import app.bill.presenter.UploadPresenter

import app.bill.callbacks.RefreshBankAccountRunnable

import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser
import com.github.gzuliyujiang.wheelpicker.utility.AssetAddressLoader
import com.luck.picture.lib.basic.PictureSelector
import com.mellezo.kdntfwb.R
import com.mellezo.kdntfwb.base.BaseActivity
import com.mellezo.kdntfwb.bean.FileUploadBean
import com.mellezo.kdntfwb.bean.WorkerInfoBean
import com.mellezo.kdntfwb.bean.bill.BankAccountBean
import com.mellezo.kdntfwb.event.BankAccountRefreshEvent
import com.mellezo.kdntfwb.weight.BankCardNumEditText
import com.mellezo.kdntfwb.weight.CameraImgSelectView
import com.mellezo.kdntfwb.weight.DesInputLableView
import com.mellezo.kdntfwb.weight.DesSelectLableView
import com.mellezo.kdntfwb.weight.TopTitleBar
import com.xxl.libbase.utils.ThreadUtil

import dialog.ConfirmDialog
import storage.SpUtils

import app.view.BaseView2
import app.view.OpinionSubmitView

import billcontract.BankAccountView
import app.bill.view.UploadView

import kotlin.jvm.internal.Ref.ObjectRef

import java.io.File
import java.util.Calendar

class AddOrUpdateBankAccountActivity : BaseActivity<UploadView, UploadPresenter>(), UploadView, OpinionSubmitView, BankAccountView {

    /**
     * DEFAULT_VALUE (0) means no account id; accountId is compared against it to tell adding apart
     * from editing.
     */
    companion object {
    const val DEFAULT_VALUE = 0
    }

    /**
     * At most one of these flags is true at a time: every image tap calls resetPickFlags before
     * setting its own flag, and onActivityResult reads them in a fixed order to pick the target
     * slot.
     */
    private var pickingIdCardZ = false
    private var pickingIdCardF = false
    private var pickingHandIdCard = false
    private var pickingBankCardFront = false
    private var pickingBankCardBack = false
    private var pickingAgreement = false

    /**
     * The image slot whose upload was started last; 0 when no upload has been started.
     */
    private var uploadingViewId = 0

    /**
     * 0 means a new account. It is read from the "id" extra, reset to 0 in check mode and
     * overwritten by echoBankData. It decides whether saving asks for confirmation, whether "id"
     * is sent, and whether the screen closes after success.
     */
    private var accountId = 0
    /**
     * Sent as kdWorkerId when saving, and passed to the close-self screen from the title bar.
     */
    private var userId = DEFAULT_VALUE
    private var isUpdate = false
    /**
     * Assigned only in initData; uploads and onDestroy use it, so initData must run before either.
     */
    lateinit var imgPresenter: ImagePresenter
    /**
     * Created only in check mode, so it stays null otherwise and is used through null-safe calls.
     */
    var bankAccountPresenter: BankAccountPresenter? = null


    /**
     * Filled by the address picker or by echoBankData; joined for display, but sent as three
     * separate fields.
     */
    private var provinceName = ""
    private var cityName = ""
    private var areaName = ""


    /**
     * Shown for an ID with no end date: set from the picker's extra option, or when the stored end
     * time is "29991231". submitAccount maps it back to that string.
     */
    private val longTermLabel = "长期有效"
    private var userName=""
    override fun createPresenter(): UploadPresenter {
        return UploadPresenter()
    }

    /**
     * The mode blocks run in sequence, so later ones override earlier ones. With an id and
     * isUpdate both set, the view mode first disables the form and hides Save, then isUpdate
     * enables it again and shows Save.
     */
    override fun initViews() {
        setLightStatusBarStyle()

        // Name, phone and ID number are never editable here; the name comes from the extras and
        // the other two from the stored worker info in initData.
        listOf(R.id.inputName, R.id.inputPhone, R.id.inputCardId).forEach {
            findViewById<DesInputLableView>(it).setViewEnable(false)
        }

        // With no extras, none of the mode setup runs and accountId stays 0, so saving behaves as
        // an add.
        intent.extras?.let { extra->
            accountId = extra.getInt("id")
            userId = extra.getInt("userId")
            userName=extra.getString("userName","")
            isUpdate=extra.getBoolean("isUpdate",false)
            findViewById<DesInputLableView>(R.id.inputName).setContent(userName)
            if (accountId>0) {
                setFormEnabled(false)
                setupTitleBar(findViewById(R.id.topBar), "收款账号信息")
                findViewById<Button>(R.id.btnSave).visibility=View.GONE
                // The listener acts only when the clicked right-hand title text equals "注销"; any
                // other text is ignored.
                findViewById<TopTitleBar>(R.id.topBar).setOnRightClickListenerr {
                    if ("注销" == it) {
                        DrmHelper.startCloseSelfActivity2(this,userId)
                    }

                }
                // Saved data is shown only when the JSON string is present and non-empty;
                // echoBankData also takes the account id from it.
                extra.getString("bankAccountStr")?.let {
                    if (!TextUtils.isEmpty(it)){
                        echoBankData(Utils.fromJson2(it, BankAccountBean::class.java))
                    }
                }
            } else {
                setFormEnabled(true)
                setupTitleBar(findViewById(R.id.topBar), "新增收款账号")
                findViewById<Button>(R.id.btnSave).text = "新增"
            }
            if (isUpdate){
                findViewById<Button>(R.id.btnSave).text="保存"
                setupTitleBar(findViewById(R.id.topBar), "修改收款账号")
                findViewById<Button>(R.id.btnSave).visibility=View.VISIBLE
                setFormEnabled(true)
            }
            // check mode: reload the account of this user and allow editing
            val isCheckModule=extra.getBoolean("check", false)
            // Check mode clears accountId, but once loadBankAccount delivers a non-null bean
            // through showBankAccount, echoBankData sets it again. A save after loading is
            // therefore an edit; a save before loading, or after a null result, is an add.
            if (isCheckModule){
                accountId=0
                bankAccountPresenter = BankAccountPresenter()
                bankAccountPresenter?.attach(this)
                bankAccountPresenter?.loadBankAccount(extra.getInt("userId"))
                findViewById<Button>(R.id.btnSave).text="保存"
                setupTitleBar(findViewById(R.id.topBar), "修改收款账号")
                findViewById<Button>(R.id.btnSave).visibility=View.VISIBLE
                setFormEnabled(true)
            }
        }
        findViewById<DesSelectLableView>(R.id.selectAddr).setOnLableSelectListener {   startPickerView(this) }
        findViewById<DesSelectLableView>(R.id.selectIdDateStart).setOnLableSelectListener {
            // The picked date is written in TimePickerUtils.formatDate form; submitAccount later
            // strips its hyphens.
            TimePickerUtils.showTimePicker(this, Calendar.getInstance()) { date ->
                findViewById<DesSelectLableView>(R.id.selectIdDateStart).setContent(TimePickerUtils.format(date, TimePickerUtils.formatDate))
            }
        }
        findViewById<DesSelectLableView>(R.id.selectIdDate).setOnLableSelectListener {
            // The extra option writes the long-term label. A normal pick's date string is parsed
            // as a Long Unix timestamp and formatted by day, and a null or empty value clears the
            // field.
            TimePickerUtils.showTimePicker(this, Calendar.getInstance(), listOf(longTermLabel), { _ ->
                findViewById<DesSelectLableView>(R.id.selectIdDate).setContent(longTermLabel)
            }) { date ->
                findViewById<DesSelectLableView>(R.id.selectIdDate).setContent(
                    date?.takeIf { it.isNotEmpty() }?.let {
                        TimePickerUtils.fromUnixTimestamp2DateByDay(
                            it.toLong()
                        )
                    } ?:""
                )
            }
        }

        findViewById<CameraImgSelectView>(R.id.ivIdcardZ).setOnCameraImagesSelectListener {
            // Clearing all flags first keeps the slot routing in onActivityResult unambiguous.
            resetPickFlags(); pickingIdCardZ = true; launchPicturePicker()
        }
        findViewById<CameraImgSelectView>(R.id.ivIdcardF).setOnCameraImagesSelectListener {
            resetPickFlags(); pickingIdCardF = true; launchPicturePicker()
        }
        findViewById<CameraImgSelectView>(R.id.ivIdcardwithPerson).setOnCameraImagesSelectListener {
            resetPickFlags()
            pickingHandIdCard = true;
            launchPicturePicker()
        }
        findViewById<CameraImgSelectView>(R.id.ivBankCardFront).setOnCameraImagesSelectListener {
            resetPickFlags(); pickingBankCardFront = true; launchPicturePicker()
        }
        findViewById<CameraImgSelectView>(R.id.ivBankCardBack).setOnCameraImagesSelectListener {
            resetPickFlags(); pickingBankCardBack = true; launchPicturePicker()
        }
        findViewById<CameraImgSelectView>(R.id.ivXys).setOnCameraImagesSelectListener {
            resetPickFlags(); pickingAgreement = true; launchPicturePicker()
        }
        // Save clicks are handled in onClick through this activity's listener.
        findViewById<Button>(R.id.btnSave).setOnClickListener(this)
    }

    override fun initData() {
        // Stored worker info is read only when the saved JSON string is non-empty; otherwise phone
        // and ID number stay blank.
        SpUtils.get(this, "sp_key_account_info", "").let { json ->
            if (!TextUtils.isEmpty(json as String)) (Utils.fromJson2(json, WorkerInfoBean::class.java)).let { info ->
                findViewById<DesInputLableView>(R.id.inputPhone).setContent(info.tel)
                findViewById<DesInputLableView>(R.id.inputCardId).setContent(info.idCard)
            }
        }
        imgPresenter = ImagePresenter()
        imgPresenter.attach(this)
    }

    /**
     * The checks run top to bottom and stop at the first failure, which shows its toast and sends
     * nothing. For example, with both ID photos set but no start date, only "请选择身份证开始日期" appears.
     * Only when every check passes does saving go ahead.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v == findViewById<Button>(R.id.btnSave)) {
            when {
                TextUtils.isEmpty(findViewById<CameraImgSelectView>(R.id.ivIdcardZ).getImgUrl()
                        .toString()) -> UiHelper.showToast(this, "请上传身份证人像面")

                TextUtils.isEmpty(
                    findViewById<CameraImgSelectView>(R.id.ivIdcardF).getImgUrl()
                        .toString()
                ) -> UiHelper.showToast(
                    this,
                    "请上传身份证国徽面"
                )

                DrmHelper.isSelectViewEmpty(
                    findViewById<DesSelectLableView>(R.id.selectIdDateStart)
                ) -> UiHelper.showToast(this, "请选择身份证开始日期")

                DrmHelper.isSelectViewEmpty(
                    findViewById<DesSelectLableView>(R.id.selectIdDate)
                ) -> UiHelper.showToast(this, "请选择身份证截止有效期")

                TextUtils.isEmpty(
                    findViewById<BankCardNumEditText>(R.id.inputBankNo).textWithoutSpace
                ) -> UiHelper.showToast(this, "请输入银行卡号")
                DrmHelper.isSelectViewEmpty(
                    findViewById<DesSelectLableView>(R.id.selectAddr)
                ) -> UiHelper.showToast(this, "请选择省市区地址")

                Utils.isViewEmpty(findViewById<DesInputLableView>(R.id.inputAddr)) -> UiHelper.showToast(
                    this,
                    "请输入详细地址"
                )

                TextUtils.isEmpty(
                    findViewById<CameraImgSelectView>(R.id.ivIdcardwithPerson).getImgUrl()
                        .toString()
                ) -> UiHelper.showToast(this, "请上传手持身份证扫描面照片")
                TextUtils.isEmpty(
                    findViewById<CameraImgSelectView>(R.id.ivBankCardFront).getImgUrl()
                        .toString()
                ) -> UiHelper.showToast(this, "请上传结算银行卡正面")

                TextUtils.isEmpty(
                    findViewById<CameraImgSelectView>(R.id.ivBankCardBack).getImgUrl()
                        .toString()
                ) -> UiHelper.showToast(this, "请上传结算银行卡背面")

                TextUtils.isEmpty(
                    findViewById<CameraImgSelectView>(R.id.ivXys).getImgUrl()
                        .toString()
                ) -> UiHelper.showToast(this, "请上传充电桩安装服务费协议书")

                else -> {
                    // An existing account needs confirmation before it is overwritten; Cancel does
                    // nothing. A new account is submitted at once.
                    if (accountId != DEFAULT_VALUE) {
                        ConfirmDialog().build(this, "确定修改此收款账号信息吗？", "修改", "取消", object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                submitAccount()
                            }

                            override fun onCancel() {
                            }
                        }, false).show()
                    } else {
                        submitAccount()
                    }
                }
            }
        }
    }

    /** Opens the gallery for one image; the pick comes back in onActivityResult with request code 100. */
    private fun launchPicturePicker() {
        checkStoragePermissionAndOpenGallery(1)
    }

    /** Shows the province-city-district picker and writes the picked names into the form. */
    private fun startPickerView(activity: AddOrUpdateBankAccountActivity) {
        val picker = AddressPicker(activity)
        picker.setAddressMode(0)
        // Regions are loaded from the asset file china_address.json; the default selection only
        // sets where the wheels start.
        picker.setAddressLoader(AssetAddressLoader(activity, "china_address.json"), AddressJsonParser())
        picker.setDefaultValue("安徽省", "合肥市", "瑶海区")
        picker.setOnAddressPickedListener { province, city, county ->
            province?.let { provinceName = it.name }
            city?.let { cityName = it.name }
            county?.let { areaName = it.name }
            findViewById<DesSelectLableView>(R.id.selectAddr).setContent(provinceName + cityName + areaName)
        }
        picker.show()
    }

    /**
     * Schedules RefreshBankAccountRunnable 200 ms later in COMPUTE mode and posts
     * BankAccountRefreshEvent(true) for subscribers. Only an add closes the screen; after an edit
     * the user stays on the form.
     */
    override fun onSaveSuccess(msg: String) {
        ThreadUtil.create().apply {
            scheduleDelayed(
                ThreadUtil.ThreadMode.COMPUTE,
                200,
                RefreshBankAccountRunnable.INSTANCE
            )
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(BankAccountRefreshEvent(true))
        if (accountId == DEFAULT_VALUE) {
            UiHelper.showToast(this, "新增成功")
            finish()
        } else {
            UiHelper.showToast(this, "修改成功")
        }
    }

    override fun onError(msg: String) {
        showToast(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_or_update_bank_account
    }

    override fun onUploadSuccess(data: FileUploadBean) {
        // An empty URL is ignored, and with no upload slot recorded the result is dropped.
        if (!TextUtils.isEmpty(data.url)) {
            val viewId = uploadingViewId.takeIf { it != 0 } ?: return
            findViewById<CameraImgSelectView>(viewId).setImgUrl(data.url)
        }
    }

    /**
     * Nothing to do when an upload ends; results arrive in onUploadSuccess or onError.
     */
    override fun onUploadDone() {
    }


    /**
     * Detaches both presenters so late callbacks do not reach a destroyed activity;
     * bankAccountPresenter is detached only if check mode created it.
     */
    override fun onDestroy() {
        super.onDestroy()
        imgPresenter.detach()
        bankAccountPresenter?.detach()
    }

    /**
     * Toggles every editable field and photo slot together; the bank number text color also
     * switches between text_display (disabled) and text_normal (enabled).
     */
    private fun setFormEnabled(enabled: Boolean) {
        findViewById<DesSelectLableView>(R.id.selectIdDateStart).setViewEnable(enabled)
        findViewById<DesSelectLableView>(R.id.selectIdDate).setViewEnable(enabled)
        findViewById<BankCardNumEditText>(R.id.inputBankNo).isEnabled = enabled
        findViewById<BankCardNumEditText>(R.id.inputBankNo).isClickable = enabled
        findViewById<BankCardNumEditText>(R.id.inputBankNo).setTextColor(resources.getColor(if (!enabled) R.color.text_display else R.color.text_normal))
        findViewById<DesSelectLableView>(R.id.selectAddr).setViewEnable(enabled)
        findViewById<DesInputLableView>(R.id.inputAddr).setViewEnable(enabled)
        findViewById<CameraImgSelectView>(R.id.ivIdcardwithPerson).setEnable(enabled)
        findViewById<CameraImgSelectView>(R.id.ivBankCardFront).setEnable(enabled)
        findViewById<CameraImgSelectView>(R.id.ivBankCardBack).setEnable(enabled)
        findViewById<CameraImgSelectView>(R.id.ivXys).setEnable(enabled)
        findViewById<CameraImgSelectView>(R.id.ivIdcardZ).setEnable(enabled)
        findViewById<CameraImgSelectView>(R.id.ivIdcardF).setEnable(enabled)
    }

    /**
     * A null bean changes nothing. Otherwise every field is filled, and accountId takes the bean's
     * id, which turns a later save into an edit.
     */
    private fun echoBankData(bean: BankAccountBean?) {
        bean?.let {
            findViewById<DesSelectLableView>(R.id.selectIdDateStart).setContent(it.cardStartTime)
            provinceName = it.provinceName
            cityName = it.cityName
            areaName = it.areaName
            accountId = it.id
            // The reverse of the mapping in submitAccount: the stored "29991231" is shown as the
            // long-term label, and any other value is shown as stored.
            if ("29991231" == it.cardEndTime) {
                findViewById<DesSelectLableView>(R.id.selectIdDate).setContent(longTermLabel)
            } else {
                findViewById<DesSelectLableView>(R.id.selectIdDate).setContent(it.cardEndTime)
            }
            findViewById<BankCardNumEditText>(R.id.inputBankNo).setText(it.bankCardNo)
            findViewById<DesSelectLableView>(R.id.selectAddr).setContent(provinceName + cityName + areaName)
            findViewById<DesInputLableView>(R.id.inputAddr).setContent(it.workerAdrress)
            findViewById<CameraImgSelectView>(R.id.ivIdcardwithPerson).setImgUrl(it.handIdCard)
            findViewById<CameraImgSelectView>(R.id.ivBankCardFront).setImgUrl(it.bankCardZheng)
            findViewById<CameraImgSelectView>(R.id.ivBankCardBack).setImgUrl(it.bankCardFan)
            findViewById<CameraImgSelectView>(R.id.ivXys).setImgUrl(it.customerAgreement)
            findViewById<CameraImgSelectView>(R.id.ivIdcardZ).setImgUrl(it.idCardZheng)
            findViewById<CameraImgSelectView>(R.id.ivIdcardF).setImgUrl(it.idCardFan)
        }
    }

    /**
     * Called before each pick so a flag left from an earlier, abandoned pick cannot redirect the
     * next result.
     */
    private fun resetPickFlags() {
        pickingIdCardZ = false; pickingIdCardF = false; pickingHandIdCard = false
        pickingBankCardFront = false; pickingBankCardBack = false; pickingAgreement = false
    }

    /**
     * Compresses the picked image and uploads it as a multipart part named "file". If compression
     * gives no usable file, a toast is shown and nothing is uploaded. If no part can be built, the
     * call is skipped without a message.
     */
    private fun compressAndUpload(path: String) {
        val file: File? = ImageCompressor.compressImageFileVerbose(path)?.also {
            Log.i("fileSize", "2 ==== ${it?.length()}")
        }
        if (file != null && file.isFile && file.exists()) {
            OrderUtils.createImagePart(file,"file")?.let {
                imgPresenter.uploadImage(it) }
        } else {
            showToast("图片处理失败")
        }
    }

    /**
     * Only successful results with data and request code 100 are handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null || resultCode != Activity.RESULT_OK || requestCode != 100) return
        var path = ""
        // Takes the first selected item whose path resolves to a non-empty string; if none
        // resolves, path stays empty.
        for (localMedia in PictureSelector.obtainSelectorList(data)) {
            val uri = Uri.parse(localMedia.path)
            path = resolvePathFromUri(uri, data)
            if (!TextUtils.isEmpty(path)) break
        }
        // The first true flag picks the slot. With no flag set the result is dropped before any
        // preview or upload.
        val cameraView = when {
            pickingIdCardZ -> R.id.ivIdcardZ
            pickingIdCardF -> R.id.ivIdcardF
            pickingHandIdCard -> R.id.ivIdcardwithPerson
            pickingBankCardFront -> R.id.ivBankCardFront
            pickingBankCardBack -> R.id.ivBankCardBack
            pickingAgreement -> R.id.ivXys
            else -> return
        }
        // The local path is shown at once as a preview; the slot is recorded so onUploadSuccess
        // can put the server URL into this same view.
        findViewById<CameraImgSelectView>(cameraView).setImgPath(path)
        uploadingViewId = cameraView
        compressAndUpload(path)
    }

    /**
     * Callback from loadBankAccount in check mode; fills the form the same way as data passed in
     * the extras.
     */
    override fun showBankAccount(bean: BankAccountBean?) {
        echoBankData(bean)
    }

    /**
     * Builds the save request. "id" is added only for an existing account. Dates lose their
     * hyphens, so "2020-01-05" becomes "20200105", and the long-term label becomes "29991231". The
     * photo fields carry the uploaded URLs from each slot.
     */
    private fun submitAccount() {
        val map = HashMap<String, Any?>()
        if (accountId != DEFAULT_VALUE) map["id"] = accountId
        map["areaName"] = areaName
        map["bankCardFan"] = findViewById<CameraImgSelectView>(R.id.ivBankCardBack).getImgUrl().toString()
        map["bankCardNo"] = findViewById<BankCardNumEditText>(R.id.inputBankNo).getTextWithoutSpace()
        map["bankCardZheng"] = findViewById<CameraImgSelectView>(R.id.ivBankCardFront).getImgUrl().toString()
        map["cardEndTime"] = if (longTermLabel.equals(findViewById<DesSelectLableView>(R.id.selectIdDate).getContent().toString(), false)) "29991231" else
            findViewById<DesSelectLableView>(R.id.selectIdDate).getContent().toString().replace("-", "")
        map["cardStartTime"] = findViewById<DesSelectLableView>(R.id.selectIdDateStart).getContent().toString().replace("-", "")
        map["cityName"] = cityName
        map["handIdCard"] = findViewById<CameraImgSelectView>(R.id.ivIdcardwithPerson).getImgUrl()
        map["idCardFan"] = findViewById<CameraImgSelectView>(R.id.ivIdcardF).getImgUrl()
        map["idCardZheng"] = findViewById<CameraImgSelectView>(R.id.ivIdcardZ).getImgUrl()
        map["customerAgreement"] = findViewById<CameraImgSelectView>(R.id.ivXys).getImgUrl()
        map["kdWorkerId"] = userId
        map["provinceName"] = provinceName
        map["workerAdrress"] = findViewById<DesInputLableView>(R.id.inputAddr).getContent().toString()
        val uploadPresenter = presenter as UploadPresenter
        // The current view is wrapped in an ObjectRef so UploadCallback gets both the presenter
        // and the same view reference.
        val viewRef = ObjectRef<UploadView>()
        viewRef.element = uploadPresenter.currentView()
        // only send when the model and the attached view are present and the presenter allows the request
        if (uploadPresenter.model != null && viewRef.element != null && uploadPresenter.checkBeforeRequest(viewRef.element as BaseView2, "审核中...")) {
            // The map goes out as the request body to saveWorkerBill, and its result is handled by
            // UploadCallback.
            uploadPresenter.model!!.request(
                uploadPresenter.model!!.api.saveWorkerBill(uploadPresenter.createRequestBody(map)),
                UploadCallback(uploadPresenter, viewRef)
            )
        }
    }

}
