/*
 * Shows a payment QR code for one order and polls the server until that order is reported paid.
 * The order id and amount come from the intent extras in initViews. requestQrCode relies on that
 * orderId. The image arrives through the presenter and showQrCode. showQrCode then starts a 15
 * second PayQRCodeTimer and a 3 second polling loop on RefreshHandler. Each poll calls
 * requestCount, which posts kdOrderId and kdWorkerId. The answer comes back in onPayResult. A
 * TRADE_SUCCESS status opens PaySuccActivity and closes this screen. onDestroy stops both the
 * polling loop and the timer.
 */
package com.mellezo.kdntfwb.ui.bill

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.network.ApiServiceHolder
import app.bill.callbacks.PayQRCodeTimer
import app.bill.presenter.QrUrlCallback
import app.bill.presenter.ZxPayCallback
import app.bill.presenter.ZxPayPresenter
import app.listener.Utils
import app.order.util.UiHelper
import app.presenter.BaseNetworkPresenter

import com.mellezo.kdntfwb.R
import com.mellezo.kdntfwb.base.BaseActivity
import com.mellezo.kdntfwb.bean.WorkerInfoBean
import com.mellezo.kdntfwb.bean.bill.ZxPayResultBean
import com.mellezo.kdntfwb.weight.TopTitleBar

import storage.SpUtils

import app.view.PayView

import kotlin.jvm.internal.Ref.ObjectRef

import java.lang.ref.WeakReference

class PayQRCodeActivity : BaseActivity<PayView, ZxPayPresenter>(), PayView {
    private val refreshHandler = RefreshHandler(WeakReference(this))

    /**
     * The handler holds the activity only through a WeakReference, so a queued message does not
     * keep a destroyed activity alive. Once the activity is collected, messages are dropped.
     */
    class RefreshHandler(private val activityRef: WeakReference<PayQRCodeActivity>) :
        Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            val activity = activityRef.get()
            if (activity != null) {
                when (msg.what) {
                    // Message 1 re-posts itself after each request, so polling runs every 3
                    // seconds until removeCallbacksAndMessages(null) is called in showQrCode or
                    // onDestroy.
                    1 -> {
                        //开始刷新接口请求
                        Log.i(activity.className,"开始刷新支付结果")
                        activity.requestCount(activity.orderId)
                        //延迟3秒
                        sendEmptyMessageDelayed(1, 3000L)
                    }
                }
            }
        }

    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Filled from the stored account info in initData. It stays 0 if no account info is stored,
     * and is sent as kdWorkerId on every poll.
     */
    private var workerId = DEFAULT_VALUE
    private var amount = ""
    private var orderId: Long = 0L

    override fun createPresenter(): ZxPayPresenter {
        return ZxPayPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_qrcode
    }

    /**
     * 请求二维码
     */
    fun requestQrCode() {
        HashMap<String, Any>()
        val presenter = presenter as ZxPayPresenter
        val thisView = presenter.getView()
        if (presenter.requestHolder != null && thisView != null && presenter.checkNetwork(thisView)) {
            val callback = QrUrlCallback(thisView)
            // The QR image for this orderId is delivered through QrUrlCallback to the presenter's
            // view. Nothing is requested when the presenter has no requestHolder or view, or when
            // the network check fails.
            ApiServiceHolder.InstanceHolder.serviceProvider.getApi().generateOrderAddPrice(orderId).enqueue(callback)
        }
    }

    override fun initViews() {
        //修改标题为黑色
        setLightStatusBarStyle()
        findViewById<TopTitleBar>(R.id.topBar).setOnTopBarClickListener{
            finish()
        }
        //初始化信息
        intent.extras?.let {
            this.amount = it.getString("amount") ?: ""
            // getLong returns 0 when the extra is missing, so the later requests would then use
            // order id 0.
            this.orderId = it.getLong("orderId")
            findViewById<TextView>(R.id.tvAmount).text = amount
        }
        findViewById<ImageView>(R.id.ivQrCode).setOnClickListener(this)
    }

    override fun onPayResult(bean: ZxPayResultBean) {
        if (!bean.tradeStatus.isNullOrEmpty() && !bean.tradeStatus.isNullOrEmpty()) {
            // The match is case-sensitive. Any other status is ignored, and the 3 second polling
            // simply continues.
            if (bean.tradeStatus.equals("TRADE_SUCCESS", false)) {
                UiHelper.showToast(this, "支付成功")
                startActivity(Intent(this, PaySuccActivity::class.java))
                finish()
            }
        }
    }

    override fun showQrCode(imgData: ByteArray?) {
        imgData?.let {
            // decodeByteArray reads the whole array, from offset 0 to its full size. A null
            // imgData skips this whole block, so the previous code, timer and polling stay as they
            // were.
            val bitmapDecodeByte = BitmapFactory.decodeByteArray(it, 0, it.size)
            findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(bitmapDecodeByte)
            //启动倒计时
            countDownTimer?.let {timer ->
                timer.cancel()
                countDownTimer = null
            }
            countDownTimer = PayQRCodeTimer(this, 15 * 1000L)
            countDownTimer?.start()
            Log.i(className, "获取到了二维码 = $imgData")
            // Clearing pending messages before scheduling keeps a single polling chain. Otherwise
            // each tap that reloads the code would add another loop every 3 seconds.
            refreshHandler.removeCallbacksAndMessages(null)
            refreshHandler.sendEmptyMessageDelayed(1, 3000L)
        }

    }

    override fun initData() {
        val thisLoginInfo =
            SpUtils.get(this, "sp_key_account_info", "") as String
        // With no stored account info, workerId keeps its default and the QR code is not requested
        // at all.
        if (!TextUtils.isEmpty(thisLoginInfo)) {
            val thisWorkerBean =
                Utils.fromJson2(thisLoginInfo, WorkerInfoBean::class.java)
            workerId = thisWorkerBean.id
            requestQrCode()
        }
    }

    override fun showError(err: String) {
        UiHelper.showTipDialog(this, err)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            // findViewById returns the same view instance each time, so a tap on the QR image
            // matches here and asks for a new code.
            findViewById<ImageView>(R.id.ivQrCode) -> {
                requestQrCode()
            }
        }
    }


    //请求支付结果
    private fun requestCount(orderId: Long) {
        val map = HashMap<String, Any>()
        map["kdOrderId"] = orderId
        map["kdWorkerId"] = workerId
        val presenter = presenter as ZxPayPresenter
        // The view is wrapped in an ObjectRef so that ZxPayCallback receives a holder for the view
        // rather than the view itself.
        val viewRef = ObjectRef<PayView?>()
        val thisView = presenter.getView()
        viewRef.element = thisView
        if (presenter.requestHolder != null && thisView != null && presenter.checkNetworkWithFlag(thisView, false)) {
            val requestHolder = presenter.requestHolder!!
            requestHolder.subscribe(
                presenter.requestHolder!!.apiService.postAddFeePayResult(presenter.buildJsonBody(map)),
                ZxPayCallback(presenter, viewRef)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the self-rescheduling poll, so no request is sent after the screen is gone.
        refreshHandler.removeCallbacksAndMessages(null) // 避免内存泄漏
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    override fun onError(error: String) {
        showToast(error)
    }
}
