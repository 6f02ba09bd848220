/*
 * Shown after face verification fails. It displays the logged-in account, with an 11-digit number
 * masked in the middle. The user gets two choices: retry through FaceVerifyActivity, or exit. Exit
 * logs out after a storage permission request. The back icon is hidden and the system back press
 * is ignored, so one of these two buttons must be used. The page also closes when a
 * FaceVerifyFailPageCloseEvent with isFinish arrives.
 */
package com.mellezo.kdntfwb.ui.other

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.mellezo.kdntfwb.R
import com.mellezo.kdntfwb.base.BaseActivity
import com.mellezo.kdntfwb.event.FaceVerifyFailPageCloseEvent

import util.DurationFormatter

import app.presenter.BaseNetworkPresenter
import app.presenter.SwitchablePresenter

import storage.SpUtils

import app.view.BaseView2

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FaceVerifyFailActivity : BaseActivity<BaseView2, SwitchablePresenter>(), BaseView2 {
    //标志
    private var useFor = DEFAULT_CODE

    override fun getLayoutId(): Int {
        return R.layout.activity_face_verify_fail
    }

    override fun createPresenter(): SwitchablePresenter {
        return SwitchablePresenter(0)
    }

    override fun initViews() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
    }

    override fun initData() {
        intent.extras?.let {
            useFor = it.getInt("useFor")
            if (useFor == 1){
                findViewById<Button>(R.id.btnExit).text = "退出"
            }
        }
        var tvMobile = SpUtils.get(this, "sp_key_login_username", "") as String
        val tvAccount = findViewById<TextView>(R.id.tvAccount)
        // Only all-digit strings of exactly 11 characters are masked. For example, 12345678901
        // keeps chars 0–2 and the last 4 and shows 123****8901. Other values, including an empty
        // one, are shown unchanged.
        if (DurationFormatter.isNumber(tvMobile)) {
            val length = tvMobile.length
            if (length == 11) {
                val start = tvMobile.subSequence(0, 3)
                val end = tvMobile.subSequence(length - 4, length)
                tvMobile = "$start****$end"
            }
        }
        tvAccount.text = tvMobile
        findViewById<Button>(R.id.btnGo).setOnClickListener {
            //去认证
            val intent = Intent(this, FaceVerifyActivity::class.java)
            startActivity(intent)
            // Finishing here removes this page from the back stack, so leaving the verification
            // screen does not return to it.
            finish()
        }

        findViewById<Button>(R.id.btnExit).setOnClickListener{
            Acp.getInstance(this).request(
                AcpOptions.Builder().setRationalMessage("请允许存储权限，用于存储日志文件").setDeniedMessage(
                    "当前存储权限已被禁止，请在设置中开启"
                )
                    .setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ).build(),
                object : AcpListener {
                    // Granting and denying both call Cache.quitLogin. The permission dialog only
                    // affects what is asked, never whether logout happens.
                    override fun onGranted() {
                        Cache.quitLogin()
                    }

                    override fun onDenied(permissions: List<String>) {
                        Cache.quitLogin()
                    }
                })

        }
    }

    override fun onError(error: String) {
        showToast(error)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }

    /**
     * Left empty so the system back press does nothing, which keeps the user on this page.
     */
    override fun onBackPressed() {
    }

    //页面结束通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closePage(result: FaceVerifyFailPageCloseEvent) {
        // An event with isFinish false leaves the page open. ThreadMode.MAIN makes finish run on
        // the main thread.
        if (result.isFinish) {
            //关闭页面
            finish()
        }
    }
}
