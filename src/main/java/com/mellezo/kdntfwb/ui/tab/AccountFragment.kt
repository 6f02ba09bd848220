/*
 * Shows the signed-in worker's account tab. Cached worker JSON from SharedPreferences is drawn
 * first, then AccountPresenter fetches fresh data and reports back through the UserInfoView
 * callbacks, which redraw the screen and rewrite the cache. A second presenter, the
 * UserInfoPresenter in removeAccountPresenter, loads user info and sends the account removal
 * request; initViews creates it, so initViews has to run before getCacheData or any removal.
 * workerId, userId, workerName and accountId are filled by the cache read or a load, and onClick
 * later reads them. Every view lookup goes through viewCache, which must be emptied whenever the
 * view hierarchy is destroyed.
 */
package com.mellezo.kdntfwb.ui.tab

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.mellezo.kdntfwb.R
import com.mellezo.kdntfwb.base.BaseFragment
import com.mellezo.kdntfwb.bean.WorkerInfoBean
import com.mellezo.kdntfwb.event.HomeGoToTabBean
import com.mellezo.kdntfwb.event.MainPageCloseEvent
import com.mellezo.kdntfwb.ui.account.AccountInfoActivity
import com.mellezo.kdntfwb.ui.account.LoginActivity
import com.mellezo.kdntfwb.ui.account.RegisterActivity
import com.mellezo.kdntfwb.ui.account.UpdatePwdActivity
import com.mellezo.kdntfwb.ui.bill.BankAccountManagerActivity
import com.mellezo.kdntfwb.ui.bill.BillTurnoverDetailListActivity
import com.mellezo.kdntfwb.ui.bill.BillZxChargePayHisListActivity
import com.mellezo.kdntfwb.ui.bill.MyBillActivity
import com.mellezo.kdntfwb.ui.exam.ExamHistorysActivity
import com.mellezo.kdntfwb.ui.message.MessageActivity
import com.mellezo.kdntfwb.ui.other.AboutUsActivity
import com.mellezo.kdntfwb.weight.LableMenuItemView

import util.DurationFormatter

import storage.SpUtils

import app.listener.Utils

import dialog.ConfirmDialog

import app.api.StringCallbackSubscriber
import app.api.StrApiRepository1

import app.presenter.AccountPresenter
import app.presenter.CancelAccountCallback
import presenter.LogoutCallback
import app.presenter.UserInfoPresenter

import contract.BaseView
import app.view.UserInfoView

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own click listener. Every tappable row is routed to onClick, which tells views apart
 * by comparing them with the cached instances.
 */
class AccountFragment : BaseFragment<BaseView, AccountPresenter>(), UserInfoView, BaseView, View.OnClickListener {
    /**
     * Supplies the presenter that BaseFragment exposes as presenter. initData, pull-to-refresh and
     * logout all go through it.
     */
    override fun createPresenter(): AccountPresenter {
        return AccountPresenter()
    }

    /**
     * Id sent to removeServiceWorker when removal is confirmed. The cache read and onAccountLoaded
     * set it to workerId, but onBoundCountChanged overwrites it with the count it receives.
     */
    private var accountId = 0

    // View缓存容器
    private val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId(): Int = R.layout.fragment_account

    /**
     * Stores an empty login token and opens LoginActivity with CLEAR_TASK and NEW_TASK, so the
     * existing back stack is dropped. It then posts MainPageCloseEvent(true) for any subscriber.
     * onTokenExpired runs the same steps.
     */
    override fun handleAuthFailed(message: String) {
        showError(message)
        SpUtils.put(requireContext(), "sp_key_login_token", "")
        val intent = Intent(requireContext(), LoginActivity::class.java).setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        EventBus.getDefault().post(MainPageCloseEvent(true))
    }

    /**
     * After clearing, the next findViewCached call for each id searches the current root view
     * again instead of returning a view from an old hierarchy.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    // 从缓存中查找View，未命中时从根视图查找并缓存
    fun findViewCached(id: Int): View? {
        // A hit returns the stored instance without searching. onClick relies on this, because it
        // compares the clicked view with these instances by reference.
        var view = viewCache[id]
        if (view == null) {
            // With no root view, or no view with this id, it returns null and caches nothing, so a
            // later call tries again. Call sites that cast with a plain `as` need the view to
            // exist; only the refresh callbacks cast with `as X?` and `?.`, so they tolerate a
            // miss.
            view = getView()?.findViewById(id) ?: return null
            // The entry lives until onDestroyView or clearViewCache, so a recreated view needs the
            // cache emptied first.
            viewCache[id] = view
        }
        return view
    }

    /**
     * The cached account is shown before the network call, so the screen is filled while loading.
     * The pull-to-refresh listener calls the same loadWorkerInfo with true instead of false.
     * presenter!! throws if the base class has no presenter yet.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initData() {
        // 1. 读取缓存
        getCacheData()
        // 2. 请求账号信息
        presenter!!.loadWorkerInfo(false)
    }

    // 读取缓存的账号信息
    @RequiresApi(Build.VERSION_CODES.O)
    fun getCacheData() {

        // The empty-string default means nothing has been cached yet. onAccountLoaded also writes
        // "" when the server returns no account, so both cases take the else branch below.
        val accountInfoString = SpUtils.get(context, "sp_key_account_info", "") as String
        val workerInfoBean: WorkerInfoBean?

        if (!TextUtils.isEmpty(accountInfoString)) {
            // A string that cannot be parsed into a WorkerInfoBean ends up as null and is handled
            // like an empty cache.
            workerInfoBean = Utils.fromJson2(accountInfoString, WorkerInfoBean::class.java) as WorkerInfoBean?

            // 处理解析失败的情况
            if (workerInfoBean == null) {
                (findViewCached(R.id.llRz) as LableMenuItemView).setVisibility(View.VISIBLE)
                // removeAccountPresenter is lateinit and is only assigned in initViews, so
                // reaching this line before initViews has run throws.
                removeAccountPresenter.loadUserInfo()
                showUnboundState()
                return
            }

            // 更新基础数据
            workerId = workerInfoBean.id
            // These values are later passed as intent extras by onClick for the bank,
            // payment-history and turnover screens.
            userId = workerInfoBean.userId
            workerName = workerInfoBean.workerName
            // accountId mirrors workerId because the cancel dialog sends accountId to
            // removeServiceWorker.
            accountId = workerId

            // The fields above are assigned before binding, so onClick extras match the cached
            // account even before the network result arrives.
            bindAccountInfo(workerInfoBean)

            // 更新UI可见性
            (findViewCached(R.id.llRz) as LableMenuItemView).setVisibility(View.GONE)
            (findViewCached(R.id.btnRemoveAccount) as Button).setVisibility(View.VISIBLE)
        } else {
            // 处理缓存为空的情况
            (findViewCached(R.id.llRz) as LableMenuItemView).setVisibility(View.VISIBLE)
            removeAccountPresenter.loadUserInfo()
            showUnboundState()
        }
    }


    /**
     * When a view gets several setOnClickListener calls here, the last call wins. The empty lambda
     * on llMyInfo is therefore replaced, and llMyInfo ends up routed to onClick.
     */
    override fun initViews() {
        //设置浅色状态栏
        val bar = ImmersionBar.with(this)
        bar.barParams.navigationBarDarkIcon =false
        bar.statusBarDarkFont(false,0.2f)
        // Settings only take effect when init is called. onHiddenChanged repeats this same
        // sequence when the tab becomes visible again.
        bar.init()

        // If the fragment builds its views again, the earlier presenter is detached first, so only
        // one UserInfoPresenter stays attached to this fragment.
        if (::removeAccountPresenter.isInitialized) removeAccountPresenter.detach()
        removeAccountPresenter= UserInfoPresenter().apply {
            attach(this@AccountFragment)
        }

        //修改密码
        (findViewCached(R.id.llUploadPwd) as LableMenuItemView ).setOnClickListener(this)
        //退出登录
        (findViewCached(R.id.btnLoginOut) as Button).setOnClickListener(this)
        //我的个人信息
        (findViewCached(R.id.llMyInfo) as LableMenuItemView).setOnClickListener {
        }

        (findViewCached(R.id.refreshLayout) as SmartRefreshLayout).setRefreshHeader(MaterialHeader(activity, null))
        (findViewCached(R.id.refreshLayout) as SmartRefreshLayout).setOnRefreshListener(OnRefreshListener {
                // The refresh spinner is stopped later, either by onAccountLoaded or by
                // onRefreshError, whichever callback the load produces.
                refreshLayout ->  presenter?.loadWorkerInfo(true)

        })
        (findViewCached(R.id.btnRemoveAccount) as Button).setOnClickListener(this)

        //绑定账号
        (findViewCached(R.id.llRz) as LableMenuItemView).setOnClickListener(this)
        //上岗考试
        (findViewCached(R.id.llGoExamGq) as LinearLayout).setOnClickListener(this)
        //考试
        (findViewCached(R.id.llGoExam) as LinearLayout).setOnClickListener(this)
        //考试记录
        (findViewCached(R.id.llExamRecord) as LableMenuItemView).setOnClickListener(this)

        (findViewCached(R.id.llMyInfo) as LableMenuItemView).setOnClickListener(this)
        (findViewCached(R.id.llAboutUs) as LableMenuItemView).setOnClickListener(this)

        (findViewCached(R.id.llUploadPwd) as LableMenuItemView).setOnClickListener(this)
        (findViewCached(R.id.llMyBill) as LableMenuItemView).setOnClickListener(this)
        (findViewCached(R.id.llMyBank) as LableMenuItemView).setOnClickListener(this)
        (findViewCached(R.id.llMyZxPay) as LableMenuItemView).setOnClickListener(this)
        (findViewCached(R.id.llMsg) as LableMenuItemView).setOnClickListener(this)
        (findViewCached(R.id.llFlow) as LableMenuItemView).setOnClickListener(this)
    }
    /**
     * workerId, userId and workerName keep 0 and "" until the cache read or a load has run, so
     * extras sent before then carry those defaults.
     */
    private var workerId = 0
    private var userId = 0
    private var workerName: String = ""  // 添加姓名变量存储用户姓名

    // 视图销毁时清空View缓存
    override fun onDestroyView() {
        // Cached views belong to the hierarchy that was just destroyed. Keeping them would make
        // casts and onClick comparisons use stale views.
        super.onDestroyView()
        viewCache.clear()
    }

    //移除账号功能专用Presenter
    private lateinit var removeAccountPresenter: UserInfoPresenter

    /**
     * Masks the phone number only when it passes isValidPhone and has exactly 11 characters. It
     * keeps indices 0–2 and 7–10, so "13812345678" becomes "138****5678". Then it styles the
     * certificate block by status: 3 shows llInfo and llYz with the valid styling, 4 shows llGq
     * and llYz with the expired styling, and any other value shows only llWz. The else branch does
     * not touch llInfo, so llInfo keeps whatever visibility it had before.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun bindAccountInfo(accountInfoBean: WorkerInfoBean) {
        // 基础信息绑定
        (findViewCached(R.id.tvName) as TextView).text = accountInfoBean.workerName
        val tvPhone = findViewCached(R.id.tvPhone) as TextView

        // 校验手机号
        val phoneNumber = if (DurationFormatter.isValidPhone(accountInfoBean.tel)) {
            // 检查手机号长度
            if (accountInfoBean.tel.length == 11) {
                // 脱敏处理
                "${accountInfoBean.tel.subSequence(0, 3)}****${accountInfoBean.tel.subSequence(7,  11)}"
            } else {
                // 长度不是11位时不脱敏
                accountInfoBean.tel
            }
        } else {
            // 校验未通过时不脱敏
            accountInfoBean.tel
        }

        // Glide shows ic_head_default in ivHead until faceRecognitionImg has loaded.
        tvPhone.text = phoneNumber
        // 加载头像
       Glide.with(requireActivity()).load(accountInfoBean.faceRecognitionImg).placeholder(R.drawable.ic_head_default)
                .into(findViewCached(R.id.ivHead) as ShapeableImageView)

        // 按状态码显示
        when (accountInfoBean.status) {
            3 -> {
                (findViewCached(R.id.tvDate) as TextView).text=SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
                    .format(accountInfoBean.shanggTimeDown) + " 到期"

                // nowDateTime and shanggTimeDown are compared against 0 and treated as millisecond
                // timestamps. Dividing nowDateTime by 1000 gives the epoch seconds that
                // ofEpochSecond needs.
                val nowDate = accountInfoBean.nowDateTime
                val timeState= accountInfoBean.shanggTimeDown
                var surplusDay: Long=0
                // If the expiry time is null or either timestamp is not positive, surplusDay stays
                // 0 and the tip reads 0 days.
                if (timeState != null && timeState> 0 && nowDate > 0) {
                    val currentTime = LocalDateTime.ofEpochSecond(nowDate / 1000, 0, ZoneOffset.UTC)
                    val today = currentTime.toLocalDate()
                    val sf= SimpleDateFormat("yyyy-MM-dd");
                    val timeStateDate = LocalDate.parse(sf.format(timeState))
                    // Both dates are reduced to epoch-day numbers. For example, expiry day 19680
                    // minus today 19675 gives 5, and an expiry already in the past gives a
                    // negative count.
                    val daysUntilExpiration: Long = timeStateDate.toEpochDay() - today.toEpochDay();
                    surplusDay= daysUntilExpiration
                }

                (findViewCached(R.id.tvDateTip) as TextView).text="还剩${surplusDay}天到期"
                (findViewCached(R.id.tvSgz) as TextView).setTextColor(resources.getColor(R.color.color_cert_valid))
                (findViewCached(R.id.llYz) as LinearLayout).setBackgroundResource(R.drawable.bg_cert_valid)
                (findViewCached(R.id.ivZh) as ImageView).setImageResource(R.drawable.ic_cert_valid)

                (findViewCached(R.id.llInfo) as LinearLayout).visibility = View.VISIBLE
                (findViewCached(R.id.llGq) as LinearLayout).visibility = View.GONE
                (findViewCached(R.id.llWz) as LinearLayout).visibility = View.GONE
                (findViewCached(R.id.llYz) as LinearLayout).visibility = View.VISIBLE
                (findViewCached(R.id.ivZh) as ImageView).visibility = View.VISIBLE
            }
            4 -> {
                (findViewCached(R.id.tvSgz) as TextView).setTextColor(resources.getColor(R.color.color_cert_expired))
                (findViewCached(R.id.llYz) as LinearLayout).setBackgroundResource(R.drawable.bg_cert_expired)
                (findViewCached(R.id.ivZh) as ImageView).setImageResource(R.drawable.ic_cert_expired)
                (findViewCached(R.id.llYz) as LinearLayout).visibility = View.VISIBLE
                (findViewCached(R.id.ivZh) as ImageView).visibility = View.VISIBLE
                (findViewCached(R.id.llInfo) as LinearLayout).visibility = View.GONE
                (findViewCached(R.id.llGq) as LinearLayout).visibility = View.VISIBLE
                (findViewCached(R.id.llWz) as LinearLayout).visibility = View.GONE

            }

            else -> {
                (findViewCached(R.id.llWz) as LinearLayout).visibility = View.VISIBLE
                (findViewCached(R.id.ivZh) as ImageView).visibility = View.GONE
                (findViewCached(R.id.llGq) as LinearLayout).visibility = View.GONE
                (findViewCached(R.id.llYz) as LinearLayout).visibility = View.GONE
            }
        }
    }




    /**
     * The removal presenter is detached here rather than in onDestroyView. It therefore stays
     * attached after its view is destroyed, until initViews replaces it or the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
         removeAccountPresenter.detach()

    }

    override fun onClick(v: View) {
        if(v== findViewCached(R.id.btnLoginOut))
        {
            val mConfirmDialog=
                ConfirmDialog().create(requireContext(),"确定退出登录吗？","确定","取消",object : ConfirmDialog.ConfirmListener{
                    override fun onConfirm() {
                        // Logout is sent only when the presenter has a model and its attached view
                        // is still attached. Otherwise confirming does nothing. The model must be
                        // a StrApiRepository1, and LogoutCallback receives the attached view as a
                        // UserInfoView.
                        val accountPresenter = presenter!!
                        val view = accountPresenter.getAttachedView()
                        if (accountPresenter.model != null && view != null && accountPresenter.isAttached(view)) {
                            val repository = accountPresenter.model!! as StrApiRepository1
                            val callback = LogoutCallback(accountPresenter, view as UserInfoView)
                            repository.request(repository.api.logout(), StringCallbackSubscriber(callback))
                        }
                    }
                    override fun onCancel() {

                    }
                },false)
            mConfirmDialog.show()
        }else if(v == findViewCached(R.id.llGoExamGq) || v== findViewCached(R.id.llGoExam) )
        {
            // Both exam entries post the same HomeGoToTabBean(1) event, so any subscriber switches
            // to tab 1 and no activity is started here.
            EventBus.getDefault().post(HomeGoToTabBean(1))
        }
        else if(v== findViewCached(R.id.llUploadPwd))
        {
            requireActivity().startActivity(Intent(context, UpdatePwdActivity::class.java))
        }else {
            // intent stays null for views not listed below and for btnRemoveAccount, which opens a
            // dialog instead, so nothing is started for them.
            var intent: Intent? = null
            if (v == findViewCached(R.id.llMyInfo)){
                intent = Intent(activity, AccountInfoActivity::class.java)
            }
            else if (v == findViewCached(R.id.llMyBill)) {
                intent = Intent(activity, MyBillActivity::class.java)
            }
            else if (v == findViewCached(R.id.llExamRecord)) {
                intent = Intent(activity, ExamHistorysActivity::class.java)
            }
            else if (v == findViewCached(R.id.llMyBank)) {
                intent = Intent(activity, BankAccountManagerActivity::class.java)
                // The bank screen receives workerId under "id", not accountId, together with the
                // worker's user id and name.
                intent.putExtra("id", workerId)
                intent.putExtra("userId", userId)
                intent.putExtra("userName", workerName) // 传递姓名参数
            }
            else if (v == findViewCached(R.id.llMyZxPay)) {
                intent = Intent(activity, BillZxChargePayHisListActivity::class.java)
                intent.putExtra("id", workerId)
            }
            else if (v == findViewCached(R.id.llMsg)) {
                intent = Intent(activity, MessageActivity::class.java)
            } else if (v == findViewCached(R.id.llFlow)) {
                intent = Intent(activity, BillTurnoverDetailListActivity::class.java)
                intent.putExtra("id", workerId)
            } else if (v == findViewCached(R.id.llAboutUs)) {
                intent = Intent(activity, AboutUsActivity::class.java)
            } else if (v == findViewCached(R.id.llRz)) {
                intent = Intent(activity, RegisterActivity::class.java)
            }else if (v == findViewCached(R.id.btnRemoveAccount)) {
                // 移除账号逻辑
                val mConfirmDialog = ConfirmDialog().create(requireContext(), "确定要注销此账号吗？", "确定", "取消", object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        val userInfoPresenter = removeAccountPresenter
                        // accountId is read when confirm is tapped, not when the button was
                        // clicked. A change made by onBoundCountChanged while the dialog is open
                        // is therefore sent.
                        val id = accountId
                        val view = userInfoPresenter.getAttachedView()
                        // The request is sent only while removeAccountPresenter has a model and an
                        // attached view. CancelAccountCallback then handles the response through
                        // that presenter and view.
                        if (userInfoPresenter.model != null && view != null && userInfoPresenter.isAttached(view)) {
                            val repository = userInfoPresenter.model!!
                            repository.request(userInfoPresenter.model!!.api.removeServiceWorker(id), CancelAccountCallback(userInfoPresenter, view))
                        }
                    }
                    override fun onCancel() {
                    }
                }, false)
                mConfirmDialog.show()

            }
            if (intent != null){
                startActivity(intent)
            }
        }
    }

    /**
     * Ends the refresh spinner first, so it stops whether the result is null or not. A null result
     * writes "" to the cache and shows the unbound state, so the next getCacheData also shows the
     * unbound state. A non-null result is saved as Gson JSON, which getCacheData reads back
     * through Utils.fromJson2.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onAccountLoaded(accountInfoBean: WorkerInfoBean?) {
        // 控制刷新部件状态
        (findViewCached(R.id.refreshLayout) as SmartRefreshLayout?)?.finishRefresh()
        if (accountInfoBean == null) {

            SpUtils.put(context, "sp_key_account_info", "")
            // 未绑定
            showUnboundState()
            return
        }

        // 保存缓存
        SpUtils.put(context, "sp_key_account_info", Gson().toJson(accountInfoBean))

        // 绑定数据
        bindAccountInfo(accountInfoBean)
        // 绑定基础信息
        workerId = accountInfoBean.id
        userId = accountInfoBean.userId
        workerName = accountInfoBean.workerName
        // This keeps removal aimed at the loaded worker until onBoundCountChanged writes another
        // value.
        accountId = workerId

        (findViewCached(R.id.llRz) as LableMenuItemView).setVisibility(View.GONE)
        (findViewCached(R.id.llMyInfo) as LableMenuItemView).visibility = View.VISIBLE
        // 显示注销按钮
        (findViewCached(R.id.btnRemoveAccount) as Button).visibility = View.VISIBLE
        // 头像点击
        (findViewCached(R.id.ivHead) as ShapeableImageView).setOnClickListener {
        }

    }

    /**
     * A positive count makes the remove button visible, while 0 or less leaves its visibility
     * unchanged. The count itself becomes accountId, so a count of 2 makes the next removal send
     * id 2.
     */
    override fun onBoundCountChanged(count: Int) {
        if (count > 0) {
            // 显示注销按钮
            (findViewCached(R.id.btnRemoveAccount) as Button).visibility = View.VISIBLE
        }
        // 更新当前绑定的账号ID
        accountId = count
    }

    /**
     * Without finishRefresh, a failed pull-to-refresh would leave the spinner running. The
     * nullable cast keeps this from throwing when the layout is not found.
     */
    override fun onRefreshError(message: String) {
        // 显示错误提示
        showError(message)
        (findViewCached(R.id.refreshLayout) as SmartRefreshLayout?)?.finishRefresh()
    }



    /**
     * Runs the same steps as handleAuthFailed: it clears the token, restarts at LoginActivity on a
     * fresh task and posts MainPageCloseEvent(true).
     */
    override fun onTokenExpired(message: String) {
        showError(message)
        SpUtils.put(requireContext(), "sp_key_login_token", "")
        val intent = Intent(requireContext(), LoginActivity::class.java).setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        EventBus.getDefault().post(MainPageCloseEvent(true))
    }





    // 未绑定状态
    private fun showUnboundState() {
        (findViewCached(R.id.llWz) as LinearLayout).visibility = View.VISIBLE
        (findViewCached(R.id.ivZh) as ImageView).visibility = View.GONE
        (findViewCached(R.id.llGq) as LinearLayout).visibility = View.GONE
        (findViewCached(R.id.llYz) as LinearLayout).visibility = View.GONE
        (findViewCached(R.id.llRz) as LableMenuItemView).visibility = View.VISIBLE
        (findViewCached(R.id.llMyInfo) as LableMenuItemView).visibility = View.GONE
    }

    // 重新显示时恢复状态栏样式
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Nothing is reapplied when the tab is hidden, only when it is shown again, with the same
        // light-icon settings used in initViews.
        if (!hidden) {
            val bar = ImmersionBar.with(this)
            bar.barParams.navigationBarDarkIcon =false
            bar.statusBarDarkFont(false,0.2f)
            bar.init()
        }

    }


}
