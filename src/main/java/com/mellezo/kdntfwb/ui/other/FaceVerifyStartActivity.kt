/*
 * Entry screen before face verification. It shows the logged-in account from stored preferences,
 * with an 11-digit number masked in the middle. A button opens FaceVerifyActivity and closes this
 * screen. The presenter does no work here.
 */
package com.mellezo.kdntfwb.ui.other

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.mellezo.kdntfwb.R
import com.mellezo.kdntfwb.base.BaseActivity

import util.DurationFormatter

import app.presenter.BaseNetworkPresenter
import app.presenter.SwitchablePresenter

import storage.SpUtils

import app.view.BaseView2

class FaceVerifyStartActivity : BaseActivity<BaseView2, SwitchablePresenter>(), BaseView2 {

    override fun getLayoutId(): Int {
        return R.layout.activity_face_verify_start
    }

    override fun createPresenter(): SwitchablePresenter {
        return SwitchablePresenter(0)
    }

    override fun initViews() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
    }

    override fun initData() {
        var tvMobile = SpUtils.get(this, "sp_key_login_username", "") as String
        val tvAccount = findViewById<TextView>(R.id.tvAccount)
        // Only an all-digit value of exactly 11 characters is masked. For example, 12345678901
        // becomes 123****8901. Shorter or non-numeric values, including an empty one, appear as
        // stored.
        if (DurationFormatter.isNumber(tvMobile)) {
            val length = tvMobile.length
            if (length == 11) {
                val start = tvMobile.subSequence(0, 3)
                val end = tvMobile.subSequence(length - 4, length)
                tvMobile = "$start****$end"
            }
        }
        tvAccount.text = tvMobile
        findViewById<TextView>(R.id.tvAccount).text = tvMobile
        findViewById<Button>(R.id.btnGo).setOnClickListener{
            //去认证
            val intent = Intent(this, FaceVerifyActivity::class.java)
            startActivity(intent)
            // Finishing removes this page, so backing out of verification skips it.
            finish()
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


}
