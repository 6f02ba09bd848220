/*
 * Shows and edits the completion form for one offline order, keeping what the user enters in an
 * OffLineOrderBean. initViews reads the order id and the cheryOrder flag from the intent extras,
 * sets up the screen and attaches listeners to fields and image slots. initData reads those two
 * fields, loads the stored bean or starts a new one with that id, and fills the labels and image
 * slots from it. It also builds the cable, breaker and charger lists from stored offline data.
 * Picked images come back through onActivityResult with request code 100, and the picking flags
 * decide which slot or image group gets them.
 */
package com.mellezo.kdntfwb.ui.order

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import callback.SpanExplanListener
import com.google.android.exoplayer2.ui.e_2
import com.google.android.exoplayer2.ui.f_2
import com.luck.picture.lib.basic.PictureSelector
import com.mellezo.kdntfwb.App
import com.mellezo.kdntfwb.R
import com.mellezo.kdntfwb.base.BaseActivity
import com.mellezo.kdntfwb.bean.ExampleImgBean
import com.mellezo.kdntfwb.bean.KdMaterialInforesDtos
import com.mellezo.kdntfwb.bean.KdWorkerLiXianElecVos
import com.mellezo.kdntfwb.bean.KdWorkerLiXianOrderVos
import com.mellezo.kdntfwb.bean.OffLineDataBean
import com.mellezo.kdntfwb.bean.OffLineOrderBean
import com.mellezo.kdntfwb.weight.CameraImgSelectView
import com.mellezo.kdntfwb.weight.DesBlackLableView
import com.mellezo.kdntfwb.weight.DesInputLableView
import com.mellezo.kdntfwb.weight.DesSelectLableView
import com.mellezo.kdntfwb.weight.GroupCameraImgSelectView
import com.mellezo.kdntfwb.weight.RadioBtnView
import com.mellezo.kdntfwb.weight.SpanTvLableView
import app.view.BaseView2
import app.order.listener.OfflineOrderFieldListener
import app.order.listener.OfflineOrderOptionsCallback
import app.order.util.OffLineHelper
import app.presenter.BaseNetworkPresenter
import app.presenter.SwitchablePresenter
import storage.SpUtils
import app.listener.Utils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The activity is its own BaseView2, so errors the presenter reports come back through showError
 * on this same object.
 */
class AddOffLineCompleteOrderActivity : BaseActivity<BaseView2, SwitchablePresenter>(), BaseView2 {

    /**
     * Start of 24 picking flags, one for each image target on the form. onActivityResult tests
     * each flag separately with no else, so any flag still true when a result arrives gets the
     * picked path. resetPickFlags sets all 24 back to false.
     */
    @JvmField var pickingAzConfirm = false

    @JvmField var pickingAzLine = false

    @JvmField var pickingLineStart = false

    @JvmField var pickingLineEnd = false

    @JvmField var pickingElecNo = false

    @JvmField var pickingElecLine = false

    @JvmField var pickingZhUser = false

    @JvmField var pickingMt = false

    @JvmField var pickingWxNo = false

    @JvmField var pickingAddFee = false

    @JvmField var pickingZeroVoltage = false

    @JvmField var pickingGroundVoltage = false

    @JvmField var pickingDisclaimers = false

    @JvmField var pickingLoadConfirmation = false

    @JvmField var pickingPowerSupply = false

    @JvmField var pickingFireZeroResistance = false

    @JvmField var pickingFireGroundResistance = false

    @JvmField var pickingFireZeroVoltage = false

    @JvmField var pickingFireGroundVoltage = false

    @JvmField var pickingZeroGroundVoltage = false

    @JvmField var pickingGroundWire = false

    @JvmField var pickingTrialCharge = false

    /**
     * Unlike the single-image flags, this flag and pickingAddRoads route the whole list of picked
     * paths into a GroupCameraImgSelectView instead of only the first path.
     */
    @JvmField var pickingAddMore = false

    @JvmField var pickingAddRoads = false

    /**
     * Set only from the "key_isCheryOrder" extra in initViews (default false). It shows the extra
     * rating, binding-image and material sections, and makes initData echo score, comment and
     * cheryParams into them.
     */
    @JvmField var cheryOrder = false


    override fun createPresenter(): SwitchablePresenter {
        return SwitchablePresenter(0)
    }

    @JvmField var pageIndex = 0
    /**
     * Comes from the "orderId" extra in initViews, default 0. initData uses it as the lookup key
     * for the stored offline order and as the id of a fresh bean when none is stored.
     */
    var orderId = 0L

    var orderStatus = 0
    var mode = 0

    /**
     * Per-activity cache from view id to the view found for it, so the many repeated casts in this
     * class do not walk the view tree each time.
     */
    private var viewCache34: MutableMap<Int, View> = mutableMapOf()
    /**
     * Returns the cached view if there is one. Otherwise it calls findViewById and stores the
     * result only when it is non-null, so an id missing from the layout is searched again on every
     * call and never cached as null.
     */
    override fun findViewByIdCached(viewId: Int): View? {
        val cached = viewCache34[viewId]
        if (cached != null) return cached
        val rootView = findViewById<View?>(viewId)
        if (rootView != null) {
            viewCache34[viewId] = rootView
        }
        return rootView
    }

    // 布局资源 id
    override fun getLayoutId() = R.layout.activity_add_complete_order

    /**
     * Filled once in initData from the kdWorkerLiXianElecVos list in the stored offline JSON. Its
     * only use in this class is to find the entry whose elecId matches the order's elecId.
     */
    @JvmField var elecList = ArrayList<KdWorkerLiXianElecVos>()

    /**
     * Materials whose type name contains "线缆" go into lineMaterials and those containing "断路器" go
     * into breakerMaterials. Each one's kdAllNum is capped as they are added.
     */
    @JvmField var lineMaterials = ArrayList<KdMaterialInforesDtos>()
    @JvmField var breakerMaterials = ArrayList<KdMaterialInforesDtos>()

    /**
     * Copied from orderBean in initData. A value of 0 means no charger is chosen, and initData
     * then skips the lookup in elecList.
     */
    @JvmField var elecId: Int = 0

    /**
     * Material ids copied from the stored bean. While initData walks the stored materials, a
     * material whose id matches one of them makes fillMaterialRow echo the saved cable or breaker
     * row.
     */
    var materialLineId: Int = 0

    var materialDlqId: Int = 0


    /**
     * Upper limits read from loadOffLineData in initData. They are then clamped to 3 (breakers)
     * and 399 (cable) when copied into each material's kdAllNum.
     */
    var maxBreakerCount = 0

    var maxWireCount = 0

    /**
     * Starts as an empty bean. initData replaces it with the stored order if OffLineHelper finds
     * one for orderId, and otherwise only stamps the id on this empty bean.
     */
    @JvmField var orderBean = OffLineOrderBean()
    /**
     * Read from the "isFromOrder" extra and defaults to true when the extra is absent. Only
     * initViews writes it.
     */
    @JvmField var fromOrder: Boolean = true
    /**
     * Reads orderId, elecId and cheryOrder, so it needs the values initViews sets from the extras;
     * with defaults, orderId 0 is looked up and the cheryOrder section is skipped. It fills views
     * from the bean first and then from the stored offline lists, so stored charger names
     * overwrite what the bean showed. The example-image part runs last because it can return
     * early.
     */
    override fun initData() {
        // The caps come from this helper, but the material and charger lists further down are
        // parsed separately from the "sp_key_off_line_data" preference.
        val offLineDataBean = OffLineHelper.loadOffLineData()
        maxBreakerCount = offLineDataBean.duanLuQiMax
        maxWireCount = offLineDataBean.xianLanMax

        // A stored bean keeps every earlier entry. Without one, only the id is set and all other
        // fields keep the bean's defaults.
        val bean = OffLineHelper.findOffLineOrder(orderId)
        if (bean != null) {
            orderBean = bean
        } else {
            orderBean.id = orderId
        }

        val bundle = intent.extras

        // If the activity has no extras at all, neither branch runs, so the name, phone and VIN
        // labels are not filled even when the stored bean has them.
        if (bundle != null) {
            // A non-empty "orderDetail" JSON takes priority over the stored bean for contact name,
            // phone and VIN, and is also written into the bean.
            val orderDetail = bundle.getString("orderDetail", "")
            if (!TextUtils.isEmpty(orderDetail)) {
                val kdWorkerLiXianOrderVos = Utils.fromJson2(orderDetail, KdWorkerLiXianOrderVos::class.java)

                (findViewByIdCached(R.id.dlName) as DesBlackLableView).setContent(kdWorkerLiXianOrderVos.contactName)
                (findViewByIdCached(R.id.dlPhone) as DesBlackLableView).setContent(kdWorkerLiXianOrderVos.contactMobile)
                (findViewByIdCached(R.id.dlVin) as DesBlackLableView).setContent(kdWorkerLiXianOrderVos.vin)

                // Copying these into orderBean keeps the bean in step with the labels just set.
                // kdServiceId is stored in the bean but never shown.
                orderBean.contactName = kdWorkerLiXianOrderVos.contactName
                orderBean.contactMobile = kdWorkerLiXianOrderVos.contactMobile
                orderBean.vin = kdWorkerLiXianOrderVos.vin
                orderBean.kdServiceId = kdWorkerLiXianOrderVos.kdServiceId
            } else {
                (findViewByIdCached(R.id.dlName) as DesBlackLableView).setContent(orderBean.contactName)
                (findViewByIdCached(R.id.dlPhone) as DesBlackLableView).setContent(orderBean.contactMobile)
                (findViewByIdCached(R.id.dlVin) as DesBlackLableView).setContent(orderBean.vin)
            }
        }

        // Snapshot of the saved material ids, taken before the material loop below compares each
        // stored material id against them.
        materialLineId = orderBean.materialLineId
        materialDlqId = orderBean.materialDlqId

        // 第一组
        (findViewByIdCached(R.id.cisAzqrs) as CameraImgSelectView).setImgPath(orderBean.azConfimPath)
        (findViewByIdCached(R.id.cisSgxl) as CameraImgSelectView).setImgPath(orderBean.azLinePath)
        (findViewByIdCached(R.id.cisYssd) as CameraImgSelectView).setImgPath(orderBean.lineStartPath)
        (findViewByIdCached(R.id.cisYsmd) as CameraImgSelectView).setImgPath(orderBean.lineEndPath)
        (findViewByIdCached(R.id.cisXlm) as CameraImgSelectView).setImgPath(orderBean.elecNoPath)
        (findViewByIdCached(R.id.cisCdzjx) as CameraImgSelectView).setImgPath(orderBean.elecLinePath)
        (findViewByIdCached(R.id.cisRzhz) as CameraImgSelectView).setImgPath(orderBean.zhUserPath)
        (findViewByIdCached(R.id.cisGjt) as CameraImgSelectView).setImgPath(orderBean.mtPath)
        (findViewByIdCached(R.id.cisWxzm) as CameraImgSelectView).setImgPath(orderBean.wxNoPath)

        (findViewByIdCached(R.id.dlZxfy) as DesInputLableView).setContent(if (orderBean.addFee != 0) orderBean.addFee.toString() else "0")
        (findViewByIdCached(R.id.cisZxsf) as CameraImgSelectView).setImgPath(orderBean.addFeePath)

        // 电压
        (findViewByIdCached(R.id.cisDydhldy) as CameraImgSelectView).setImgPath(orderBean.zeroVoltagePath)
        (findViewByIdCached(R.id.cisDydhddy) as CameraImgSelectView).setImgPath(orderBean.groundVoltagePath)

        (findViewByIdCached(R.id.cisFqdlbz) as CameraImgSelectView).setImgPath(orderBean.disclaimersPath)
        (findViewByIdCached(R.id.cisTjfz) as CameraImgSelectView).setImgPath(orderBean.loadConfirmationPath)
        (findViewByIdCached(R.id.cisDydzm) as CameraImgSelectView).setImgPath(orderBean.powerSupplyPath)

        (findViewByIdCached(R.id.cisLbsd) as CameraImgSelectView).setImgPath(orderBean.fireZeroResistancePath)
        (findViewByIdCached(R.id.cisLbsdhd) as CameraImgSelectView).setImgPath(orderBean.fireGroundResistancePath)

        (findViewByIdCached(R.id.cisLbxd) as CameraImgSelectView).setImgPath(orderBean.fireZeroVoltagePath)
        (findViewByIdCached(R.id.cisLbxdhd) as CameraImgSelectView).setImgPath(orderBean.fireGroundVoltagePath)
        (findViewByIdCached(R.id.cisLbxdld) as CameraImgSelectView).setImgPath(orderBean.zeroGroundVoltagePath)

        (findViewByIdCached(R.id.cisJdx) as CameraImgSelectView).setImgPath(orderBean.groundWirePath)
        (findViewByIdCached(R.id.cisSc) as CameraImgSelectView).setImgPath(orderBean.trialChargePath)

        // Only a positive completeTime replaces the label. Otherwise dlAzTime keeps the current
        // time that initViews wrote into it.
        if (orderBean.completeTime > 0) {
            (findViewByIdCached(R.id.dlAzTime) as DesSelectLableView).setContent(if (orderBean.completeTime != 0L) SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(orderBean.completeTime) else "")
        }

        // 第二组
        elecId = orderBean.elecId

        (findViewByIdCached(R.id.dlCdzbm) as DesSelectLableView).setContent(orderBean.elecInNewNo)
        (findViewByIdCached(R.id.dlCdzName) as DesBlackLableView).setContent(orderBean.elecName)
        (findViewByIdCached(R.id.dlQdType) as DesSelectLableView).setContent(orderBean.getElecType)

        (findViewByIdCached(R.id.gisAddMore) as GroupCameraImgSelectView).setImagePaths(orderBean.addMorePaths)
        (findViewByIdCached(R.id.gisAddRoads) as GroupCameraImgSelectView).setImagePaths(orderBean.roadPaths)


        // 奇瑞订单
        if (cheryOrder) {
            //设置充电机绑定充电桩
            (findViewByIdCached(R.id.imgCzbdxxysd) as CameraImgSelectView).setImgPath(orderBean.carConnectorBindUrl)
            (findViewByIdCached(R.id.selectScore) as DesSelectLableView).setContent("${orderBean.score}分")
            (findViewByIdCached(R.id.edtScore) as EditText).setText(orderBean.comment)

            // Each saved Chery param writes its kdMaterialNumber into one DesInputLableView. The
            // view id is chosen from the param's type (1 or 2) and then from its brand or type
            // text. Every path that ends in continue skips the shared setContent at the bottom of
            // the loop.
            if (orderBean.cheryParams != null) {
                (findViewByIdCached(R.id.switchZx) as RadioBtnView).setChecked(orderBean.zx == 1)

                // The !! is backed by the null check just above on the same field.
                for (param in orderBean.cheryParams!!) {
                    val kdMaterialNumber = param.kdMaterialNumber
                    val inputView = when (param.type) {
                        1 -> {
                            // A non-empty brand wins over the type text. For type 1 that means
                            // brand, rule and count go to the first cable row whatever the type
                            // says.
                            if (!TextUtils.isEmpty(param.kdMaterialQiruiBrand)) {
                                (findViewByIdCached(R.id.tbnxlPP) as DesSelectLableView).setContent(param.kdMaterialQiruiBrand)
                                (findViewByIdCached(R.id.tbnxlGG) as DesBlackLableView).setContent(param.kdMaterialQiruiRule)
                                R.id.inputTbnLine
                            } else if (!TextUtils.isEmpty(param.kdMaterialQiruiType)) {
                                // This type writes its count and rule directly and then uses
                                // continue, because its count field is filled here instead of by
                                // the shared setContent below.
                                if (param.kdMaterialQiruiType.contains("空开盒")) {
                                    (findViewByIdCached(R.id.inputKbh) as DesInputLableView).setContent(kdMaterialNumber.toString())
                                    (findViewByIdCached(R.id.tbnxlKKH) as DesSelectLableView).setContent(param.kdMaterialQiruiRule)
                                    continue
                                }
                                // The three substrings are checked in order and the first match
                                // wins. A type that matches none of them is skipped without
                                // touching any view.
                                if (param.kdMaterialQiruiType.contains("正泰 2p-40A")) {
                                    R.id.inputKg1
                                } else if (param.kdMaterialQiruiType.contains("室外浪涌")) {
                                    R.id.inputKg2
                                } else if (param.kdMaterialQiruiType.contains("售后巡检")) {
                                    R.id.inputShxj
                                } else {
                                    continue
                                }
                            } else {
                                continue
                            }
                        }

                        2 -> {
                            // Type 2 works like type 1: a brand sends the count to inputTbwLine
                            // and fills brand and rule. Without a brand, the type text is matched
                            // against the list below.
                            if (!TextUtils.isEmpty(param.kdMaterialQiruiBrand)) {
                                (findViewByIdCached(R.id.tbwxlPP) as DesSelectLableView).setContent(param.kdMaterialQiruiBrand)
                                (findViewByIdCached(R.id.tbwxlGG) as DesSelectLableView).setContent(param.kdMaterialQiruiRule)
                                R.id.inputTbwLine
                            } else if (!TextUtils.isEmpty(param.kdMaterialQiruiType)) {
                                // The first three matches also copy the rule into their own select
                                // label. The count still goes through the shared setContent after
                                // the when.
                                if (param.kdMaterialQiruiType.contains("线路升级")) {
                                    (findViewByIdCached(R.id.tbwxlXlsj) as DesSelectLableView).setContent(param.kdMaterialQiruiRule)
                                    R.id.inputXlsj
                                } else if (param.kdMaterialQiruiType.contains("路面开挖")) {
                                    (findViewByIdCached(R.id.tbwxlLmkw) as DesSelectLableView).setContent(param.kdMaterialQiruiRule)
                                    R.id.inputLmkw
                                } else if (param.kdMaterialQiruiType.contains("专业开孔")) {
                                    (findViewByIdCached(R.id.tbwxlZykk) as DesSelectLableView).setContent(param.kdMaterialQiruiRule)
                                    R.id.inputZykk
                                } else if (param.kdMaterialQiruiType.equals("充电桩立柱", false)) {
                                    // This is an exact, case-sensitive match (ignoreCase false). A
                                    // type of "充电桩立柱安装" fails it and falls through to the contains
                                    // check on the next branch, so it reaches inputCdzlzazsl.
                                    R.id.inputCdzlzsl
                                } else if (param.kdMaterialQiruiType.contains("充电桩立柱安装")) {
                                    R.id.inputCdzlzazsl
                                } else if (param.kdMaterialQiruiType.contains("充电桩水泥基础")) {
                                    R.id.inputCdzsnjc
                                } else if (param.kdMaterialQiruiType.contains("充电桩保护箱安装")) {
                                    // The longer "保护箱安装" must be tested before the plain "保护箱"
                                    // check, because "充电桩保护箱安装" also contains "充电桩保护箱". With the
                                    // order swapped, installation counts would land in
                                    // inputCdzbhx.
                                    R.id.inputCdzbhxaz
                                } else if (param.kdMaterialQiruiType.contains("充电桩保护箱")) {
                                    R.id.inputCdzbhx
                                } else {
                                    // Unknown type-2 materials are skipped, as are params with
                                    // both brand and type empty and params of any type other than
                                    // 1 or 2.
                                    continue
                                }
                            } else {
                                continue
                            }
                        }

                        else -> continue

                    }
                    (findViewByIdCached(inputView) as DesInputLableView).setContent(kdMaterialNumber.toString())
                }
            }
        }

        // The stored offline data JSON. If it is missing or empty, the material and charger lists
        // stay empty and no saved material row or charger name is echoed.
        val kdLiXianElectOrderDataJson = SpUtils.get(this, "sp_key_off_line_data", "") as String
        if (!TextUtils.isEmpty(kdLiXianElectOrderDataJson)) {
            val offLineDataBean: OffLineDataBean = Utils.fromJson2(kdLiXianElectOrderDataJson, OffLineDataBean::class.java)
            if (offLineDataBean.kdMaterialInforesDtos != null && offLineDataBean.kdMaterialInforesDtos!!.isNotEmpty()) {
                offLineDataBean.kdMaterialInforesDtos!!.forEach {
                    // A name that contains both keywords is treated as cable only, because this
                    // branch is tested first. Materials whose type matches neither keyword are
                    // kept in neither list, but can still trigger the echo check below.
                    if (it.kdMaterialTypeName != null && !TextUtils.isEmpty(it.kdMaterialTypeName) && it.kdMaterialTypeName!!.contains("线缆")) {
                        // Clamps the cable limit to 399, the same maximum initViews sets on
                        // dlClLineNum. For example, maxWireCount 500 gives kdAllNum 399, and 120
                        // gives 120.
                        if (maxWireCount > 399) {
                            it.kdAllNum = 399
                        } else {
                            it.kdAllNum = maxWireCount
                        }
                        lineMaterials.add(it)
                    } else if (it.kdMaterialTypeName != null && !TextUtils.isEmpty(it.kdMaterialTypeName) && it.kdMaterialTypeName!!.contains("断路器")) {
                        // Clamps the breaker limit to 3, matching setMaxNum(3) on dlClDlqNum. For
                        // example, maxBreakerCount 5 gives 3, and 2 gives 2.
                        if (maxBreakerCount > 3) {
                            it.kdAllNum = 3
                        } else {
                            it.kdAllNum = maxBreakerCount
                        }
                        breakerMaterials.add(it)
                    }

                    // 回显数据
                    if (materialLineId == it.id) fillMaterialRow(1)
                    // The id check runs for every stored material, not only for the list it was
                    // added to. fillMaterialRow shows the bean's saved type, brand, rule and
                    // count, not this material's fields, so a match only decides whether the saved
                    // row is echoed.
                    if (materialDlqId == it.id) fillMaterialRow(2)

                }
            }

            if (offLineDataBean.kdWorkerLiXianElecVos != null && offLineDataBean.kdWorkerLiXianElecVos!!.isNotEmpty()) {
                // Entries are appended, not replacing what is there, so elecList holds whatever it
                // held before plus this stored list.
                offLineDataBean.kdWorkerLiXianElecVos?.let { elecList.addAll(it) }

                if (elecList.isNotEmpty() && elecId != 0) {
                    // The labelled run makes return@lit leave the whole forEach after the first
                    // matching charger, so later entries with the same elecId are ignored.
                    run lit@ {
                        elecList.forEach {
                            if (it.elecId == elecId) {
                                (findViewByIdCached(R.id.dlCdzName) as DesBlackLableView).setContent(it.elecName)
                                (findViewByIdCached(R.id.dlCdzbm) as DesSelectLableView).setContent(it.elecInNewNo)

                                // Overwrites the name and number saved in the bean with the
                                // current stored charger data, so the bean matches the labels just
                                // set.
                                orderBean.elecInNewNo = it.elecInNewNo
                                orderBean.elecName = it.elecName

                                return@lit
                            }
                        }
                    }
                }

            }

        }


        // 图纸例子组
        if (App.sampleImgBean == null) {
            // The example images are parsed once and cached in App.sampleImgBean, so later screens
            // in the same process skip the preference read.
            val sampleImgEntityJson = SpUtils.get(this@AddOffLineCompleteOrderActivity, "sp_key_example_img_install", "") as String
            if (TextUtils.isEmpty(sampleImgEntityJson)) {
                // With no stored example data, this return ends initData, so no slot gets an
                // example URL. The return is safe only because this is the last step.
                return
            }

            // A null parse result also ends initData early, leaving App.sampleImgBean null so the
            // next screen tries again.
            val sampleImgEntity = Utils.fromJson2(sampleImgEntityJson, ExampleImgBean::class.java) ?: return

            App.sampleImgBean = sampleImgEntity
        }

        // 第一组
        (findViewByIdCached(R.id.cisAzqrs) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.azConfimImgs)
        (findViewByIdCached(R.id.cisSgxl) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.azLineImgs)
        (findViewByIdCached(R.id.cisYssd) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.lineStartImgs)
        (findViewByIdCached(R.id.cisYsmd) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.lineEndImgs)
        (findViewByIdCached(R.id.cisXlm) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.elecNoImgs)
        (findViewByIdCached(R.id.cisCdzjx) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.elecLineImgs)
        (findViewByIdCached(R.id.cisRzhz) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.zhUserImgs)
        (findViewByIdCached(R.id.cisGjt) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.mtImgs)
        (findViewByIdCached(R.id.cisWxzm) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.wxNoImgs)

        (findViewByIdCached(R.id.cisZxsf) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.addFeeImgs)

        (findViewByIdCached(R.id.cisDydhldy) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.zeroVoltageImage)
        (findViewByIdCached(R.id.cisDydhddy) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.groundVoltageImage)

        (findViewByIdCached(R.id.cisFqdlbz) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.disclaimersImage)
        (findViewByIdCached(R.id.cisTjfz) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.loadConfirmationImage)
        (findViewByIdCached(R.id.cisDydzm) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.powerSupplyImage)

        (findViewByIdCached(R.id.cisLbsd) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.fireZeroResistanceImage)
        (findViewByIdCached(R.id.cisLbsdhd) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.fireGroundResistanceImage)

        (findViewByIdCached(R.id.cisLbxd) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.fireZeroVoltageImage)

        (findViewByIdCached(R.id.cisLbxdhd) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.fireGroundVoltageImage)
        (findViewByIdCached(R.id.cisLbxdld) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.zeroGroundVoltageImage)

        (findViewByIdCached(R.id.cisJdx) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.groundWireImage)
        (findViewByIdCached(R.id.cisSc) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.trialChargeImage)

        // 第三组
        (findViewByIdCached(R.id.imgCzbdxxysd) as CameraImgSelectView).setExampleUrl(App.sampleImgBean!!.carConnectorBindImag)


    }

    /**
     * Must run before initData, because it sets orderId, fromOrder and cheryOrder from the extras.
     * It also sets dlAzTime to the current time as a default that initData replaces when the bean
     * has a completion time, and it attaches listeners to selects, image slots and buttons, each
     * tagged with an integer.
     */
    override fun initViews() {

        val bundle = intent.extras
        if (bundle != null) {
            // Without this extra, orderId stays 0 and initData looks up the stored order with id
            // 0.
            orderId = bundle.getLong("orderId", 0L)
            bundle.getInt("orderStatus", 0)
            fromOrder = bundle.getBoolean("isFromOrder", true)

            cheryOrder = bundle.getBoolean("key_isCheryOrder", false)
        }

        // Assigning the flag replaces any systemUiVisibility bits already set on the decor view,
        // and it asks for dark status-bar icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        (findViewByIdCached(R.id.tvTitle) as TextView).text = "竣工单填写"
        (findViewByIdCached(R.id.btnSave) as Button).visibility = View.GONE


        (findViewByIdCached(R.id.btnAdd) as Button).text = "离线保存"
        (findViewByIdCached(R.id.llBottom) as LinearLayout).visibility = View.VISIBLE

        (findViewByIdCached(R.id.ivBack) as ImageView).setOnClickListener(this)
        (findViewByIdCached(R.id.dlAzTime) as DesSelectLableView).setContent(System.currentTimeMillis().let { if (it != 0L) SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(it) else "" })

        (findViewByIdCached(R.id.dlQdType) as DesSelectLableView).onLableSelectListener = OfflineOrderFieldListener(this, 0)

        (findViewByIdCached(R.id.dlCdzbm) as DesSelectLableView).onLableSelectListener = OfflineOrderOptionsCallback(this, 5)

        (findViewByIdCached(R.id.dlClLineType) as DesSelectLableView).onLableSelectListener = OfflineOrderFieldListener(this, 10)

        (findViewByIdCached(R.id.dlClDlqType) as DesSelectLableView).onLableSelectListener = OfflineOrderFieldListener(this, 15)

        (findViewByIdCached(R.id.cisAzqrs) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderOptionsCallback(this, 15))
        (findViewByIdCached(R.id.cisSgxl) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderFieldListener(this, 16))
        (findViewByIdCached(R.id.cisYssd) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderOptionsCallback(this, 16))
        (findViewByIdCached(R.id.cisYsmd) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderFieldListener(this, 17))
        (findViewByIdCached(R.id.cisXlm) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderOptionsCallback(this, 17))
        (findViewByIdCached(R.id.cisCdzjx) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderFieldListener(this, 18))
        (findViewByIdCached(R.id.cisRzhz) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderOptionsCallback(this, 0))
        (findViewByIdCached(R.id.cisGjt) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderFieldListener(this, 1))
        (findViewByIdCached(R.id.cisWxzm) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderOptionsCallback(this, 1))

        (findViewByIdCached(R.id.cisZxsf) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderFieldListener(this, 2))

        (findViewByIdCached(R.id.cisDydhldy) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderOptionsCallback(this, 2))
        (findViewByIdCached(R.id.cisDydhddy) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderFieldListener(this, 3))

        (findViewByIdCached(R.id.cisFqdlbz) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderOptionsCallback(this, 3))
        (findViewByIdCached(R.id.cisTjfz) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderFieldListener(this, 4))
        (findViewByIdCached(R.id.cisDydzm) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderOptionsCallback(this, 4))

        (findViewByIdCached(R.id.cisLbsd) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderFieldListener(this, 5))
        (findViewByIdCached(R.id.cisLbsdhd) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderFieldListener(this, 6))

        (findViewByIdCached(R.id.cisLbxd) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderOptionsCallback(this, 6))
        (findViewByIdCached(R.id.cisLbxdhd) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderFieldListener(this, 7))

        (findViewByIdCached(R.id.cisLbxdld) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderOptionsCallback(this, 7))
        (findViewByIdCached(R.id.cisJdx) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderFieldListener(this, 8))
        (findViewByIdCached(R.id.cisSc) as CameraImgSelectView).setOnCameraImagesSelectListener(OfflineOrderOptionsCallback(this, 8))

        (findViewByIdCached(R.id.gisAddMore) as GroupCameraImgSelectView).setOnImageSelectListener(OfflineOrderFieldListener(this, 9))
        (findViewByIdCached(R.id.gisAddRoads) as GroupCameraImgSelectView).setOnImageSelectListener(OfflineOrderOptionsCallback(this, 9))

        (findViewByIdCached(R.id.tvRefresh) as TextView).setOnClickListener(e_2(this, 12))

        (findViewByIdCached(R.id.btnAdd) as Button).setOnClickListener(f_2(this, 14))

        (findViewByIdCached(R.id.dlClDlqNum) as DesInputLableView).setMaxNum(3)
        (findViewByIdCached(R.id.dlClLineNum) as DesInputLableView).setMaxNum(399)

        // 奇瑞订单
        if (cheryOrder) {
            (findViewByIdCached(R.id.switchZx) as RadioBtnView).visibility = View.VISIBLE

            (findViewByIdCached(R.id.llScore) as LinearLayout).visibility = View.VISIBLE
            (findViewByIdCached(R.id.imgCzbdxxysd) as CameraImgSelectView).visibility = View.VISIBLE

            (findViewByIdCached(R.id.btnSave) as Button).visibility = View.GONE

            (findViewByIdCached(R.id.llTbn) as LinearLayout).visibility = View.VISIBLE
            (findViewByIdCached(R.id.spanTbn) as SpanTvLableView).visibility = View.VISIBLE

            (findViewByIdCached(R.id.switchZx) as RadioBtnView).setOnCheckedListener(OfflineOrderOptionsCallback(this, 10))

            (findViewByIdCached(R.id.spanTbn) as SpanTvLableView).setOnSpanExplanOrHideListener(object : SpanExplanListener {
                // The span label's hide flag collapses the inner cable section (llTbn) to GONE and
                // expands it again otherwise. initViews makes the section visible before this
                // listener is attached.
                override fun onExplanOrHide(hide: Boolean) {
                    if (hide) {
                        (findViewByIdCached(R.id.llTbn) as LinearLayout).visibility = View.GONE
                    } else {
                        (findViewByIdCached(R.id.llTbn) as LinearLayout).visibility = View.VISIBLE
                    }
                }
            })
            (findViewByIdCached(R.id.spanTbw) as SpanTvLableView).setOnSpanExplanOrHideListener(object : SpanExplanListener {
                // Same toggle for the outer section llTbw. initViews does not set llTbw's
                // visibility, so it starts from whatever the layout gives it.
                override fun onExplanOrHide(hide: Boolean) {
                    if (hide) {
                        (findViewByIdCached(R.id.llTbw) as LinearLayout).visibility = View.GONE
                    } else {
                        (findViewByIdCached(R.id.llTbw) as LinearLayout).visibility = View.VISIBLE
                    }
                }
            })

            (findViewByIdCached(R.id.tbnxlPP) as DesSelectLableView).onLableSelectListener = OfflineOrderFieldListener(this, 11)
            (findViewByIdCached(R.id.tbnxlKKH) as DesSelectLableView).onLableSelectListener = OfflineOrderOptionsCallback(this, 11)

            (findViewByIdCached(R.id.tbwxlPP) as DesSelectLableView).onLableSelectListener = OfflineOrderFieldListener(this, 12)
            (findViewByIdCached(R.id.tbwxlGG) as DesSelectLableView).onLableSelectListener = OfflineOrderOptionsCallback(this, 12)

            (findViewByIdCached(R.id.tbwxlXlsj) as DesSelectLableView).onLableSelectListener = OfflineOrderFieldListener(this, 13)
            (findViewByIdCached(R.id.tbwxlLmkw) as DesSelectLableView).onLableSelectListener = OfflineOrderOptionsCallback(this, 13)

            (findViewByIdCached(R.id.tbwxlZykk) as DesSelectLableView).onLableSelectListener = OfflineOrderFieldListener(this, 14)


            (findViewByIdCached(R.id.selectScore) as DesSelectLableView).onLableSelectListener = OfflineOrderOptionsCallback(this, 14)
        }

    }

    /**
     * Type 1 fills the cable row, and any other value fills the breaker row. Values come from
     * orderBean, and counts go through a string template, so a count of 0 shows "0" instead of
     * leaving the field empty.
     */
    fun fillMaterialRow(type: Int) {
        // 1 线缆，其他为断路器

        if (type == 1) {
            (findViewByIdCached(R.id.dlClLineType) as DesSelectLableView).setContent(orderBean.materialLineType)
            (findViewByIdCached(R.id.dlClLineBrand) as DesBlackLableView).setContent(orderBean.materialLineBrand)
            (findViewByIdCached(R.id.dlClLineGg) as DesBlackLableView).setContent(orderBean.materialLineRule)
            (findViewByIdCached(R.id.dlClLineNum) as DesInputLableView).setContent("${orderBean.materialLineNum}")
        } else {
            (findViewByIdCached(R.id.dlClDlqType) as DesSelectLableView).setContent(orderBean.materialDlqType)
            (findViewByIdCached(R.id.dlClDlqBrand) as DesBlackLableView).setContent(orderBean.materialDlqBrand)
            (findViewByIdCached(R.id.dlClDlqGg) as DesBlackLableView).setContent(orderBean.materialDlqRule)
            (findViewByIdCached(R.id.dlClDlqNum) as DesInputLableView).setContent("${orderBean.materialDlqNum}")
        }
    }

    // 清除所有图片选择标记
    fun resetPickFlags() {
        // Clears all 24 picking flags, leaving cheryOrder alone. onActivityResult never clears
        // them itself, and it writes a result into every slot whose flag is true, so flags left
        // set would send one picked image into several slots.
        pickingAzConfirm = false
        pickingAzLine = false
        pickingLineStart = false
        pickingLineEnd = false
        pickingElecNo = false
        pickingElecLine = false
        pickingZhUser = false
        pickingMt = false
        pickingWxNo = false
        pickingAddFee = false
        pickingZeroVoltage = false
        pickingGroundVoltage = false
        pickingDisclaimers = false
        pickingLoadConfirmation = false
        pickingPowerSupply = false
        pickingFireZeroResistance = false
        pickingFireGroundResistance = false
        pickingFireGroundVoltage = false
        pickingFireZeroVoltage = false
        pickingZeroGroundVoltage = false
        pickingGroundWire = false
        pickingTrialCharge = false
        pickingAddMore = false
        pickingAddRoads = false
    }

    /**
     * Handles only request code 100 with RESULT_OK and non-null data. Cancelled picks and other
     * request codes leave both the views and the bean unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (null != data && resultCode == RESULT_OK) {
            when (requestCode) {
                // 图片选择请求码
                100 -> {

                    // 获取选择器返回的数据
                    val selectList = PictureSelector.obtainSelectorList(data)
                    // Paths of the picked media. An entry whose path resolves to an empty string
                    // is dropped, so mImgs can be shorter than the selection, or empty.
                    val mImgs = ArrayList<String>()
                    selectList.forEach {
                        val contentUri = Uri.parse(it.path)
                        val realFilePath1 = resolvePathFromUri(contentUri, data)
                        if (TextUtils.isEmpty(realFilePath1)) {
                            return@forEach
                        }
                        mImgs.add(realFilePath1)
                    }

                    // The group view receives the new list, and the bean then reads the paths back
                    // from the view. The bean therefore stores what the view ends up holding, not
                    // necessarily mImgs as passed in.
                    if (pickingAddMore) {
                        (findViewByIdCached(R.id.gisAddMore) as GroupCameraImgSelectView).setImagePaths(mImgs)
                        orderBean.addMorePaths = (findViewByIdCached(R.id.gisAddMore) as GroupCameraImgSelectView).getImagePaths()
                    }
                    if (pickingAddRoads) {
                        (findViewByIdCached(R.id.gisAddRoads) as GroupCameraImgSelectView).setImagePaths(mImgs)
                        orderBean.roadPaths = (findViewByIdCached(R.id.gisAddRoads) as GroupCameraImgSelectView).getImagePaths()
                    }

                    // Single-image slots apply only when neither group flag is set. If a group
                    // flag is set, none of the single-slot flags below are checked.
                    if (!pickingAddMore && !pickingAddRoads) {
                        // Only the first resolved path is used. For example, three picked images
                        // give mImgs[0], and if nothing resolved, the method returns without
                        // changing anything.
                        val realFilePath = if (mImgs.isNotEmpty()) mImgs[0] else ""
                        if (TextUtils.isEmpty(realFilePath)) {
                            return
                        }

                        // Each slot writes the same path to its view and to the matching bean
                        // field, so the view and the saved bean stay equal. Each check is
                        // independent, so two flags left true both get this path.
                        if (pickingAzConfirm) {
                            (findViewByIdCached(R.id.cisAzqrs) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.azConfimPath = realFilePath
                        }
                        if (pickingAzLine) {
                            (findViewByIdCached(R.id.cisSgxl) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.azLinePath = realFilePath
                        }
                        if (pickingLineStart) {
                            (findViewByIdCached(R.id.cisYssd) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.lineStartPath = realFilePath
                        }
                        if (pickingLineEnd) {
                            (findViewByIdCached(R.id.cisYsmd) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.lineEndPath = realFilePath
                        }
                        if (pickingElecNo) {
                            (findViewByIdCached(R.id.cisXlm) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.elecNoPath = realFilePath
                        }
                        if (pickingElecLine) {
                            (findViewByIdCached(R.id.cisCdzjx) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.elecLinePath = realFilePath
                        }
                        if (pickingZhUser) {
                            (findViewByIdCached(R.id.cisRzhz) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.zhUserPath = realFilePath
                        }
                        if (pickingMt) {
                            (findViewByIdCached(R.id.cisGjt) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.mtPath = realFilePath
                        }
                        if (pickingWxNo) {
                            (findViewByIdCached(R.id.cisWxzm) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.wxNoPath = realFilePath
                        }

                        if (pickingAddFee) {
                            (findViewByIdCached(R.id.cisZxsf) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.addFeePath = realFilePath
                        }

                        if (pickingZeroVoltage) {
                            (findViewByIdCached(R.id.cisDydhldy) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.zeroVoltagePath = realFilePath
                        }
                        if (pickingGroundVoltage) {
                            (findViewByIdCached(R.id.cisDydhddy) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.groundVoltagePath = realFilePath
                        }
                        if (pickingDisclaimers) {
                            (findViewByIdCached(R.id.cisFqdlbz) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.disclaimersPath = realFilePath
                        }
                        if (pickingLoadConfirmation) {
                            (findViewByIdCached(R.id.cisTjfz) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.loadConfirmationPath = realFilePath
                        }
                        if (pickingPowerSupply) {
                            (findViewByIdCached(R.id.cisDydzm) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.powerSupplyPath = realFilePath
                        }

                        if (pickingFireZeroResistance) {
                            (findViewByIdCached(R.id.cisLbsd) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.fireZeroResistancePath = realFilePath
                        }
                        if (pickingFireGroundResistance) {
                            (findViewByIdCached(R.id.cisLbsdhd) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.fireGroundResistancePath = realFilePath
                        }

                        if (pickingFireZeroVoltage) {
                            (findViewByIdCached(R.id.cisLbxd) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.fireZeroVoltagePath = realFilePath
                        }
                        if (pickingFireGroundVoltage) {
                            (findViewByIdCached(R.id.cisLbxdhd) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.fireGroundVoltagePath = realFilePath
                        }

                        if (pickingZeroGroundVoltage) {
                            (findViewByIdCached(R.id.cisLbxdld) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.zeroGroundVoltagePath = realFilePath
                        }
                        if (pickingGroundWire) {
                            (findViewByIdCached(R.id.cisJdx) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.groundWirePath = realFilePath
                        }
                        if (pickingTrialCharge) {
                            (findViewByIdCached(R.id.cisSc) as CameraImgSelectView).setImgPath(realFilePath)
                            orderBean.trialChargePath = realFilePath
                        }
                    }
                }
            }
        }
    }

    /**
     * Does no handling of its own and passes every click to the base class, including the back
     * icon registered in initViews.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
    }


    /**
     * Presenter errors are shown only as a toast, and the form state is left as it is.
     */
    override fun showError(error: String) {
        showToast(error)
    }

}
