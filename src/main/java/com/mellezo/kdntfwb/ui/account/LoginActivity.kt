/*
 * Runs the login screen. It checks the username and password fields, requires the agreement
 * checkbox, and posts a JSON login request through the presenter's model. When the error is a
 * captcha error it loads a new captcha image. On success it stores the token and the username,
 * then opens MainActivity. The `agreed` flag is shared by the checkbox, the link-text dialog and
 * the first-run agreement dialog. initViews registers this activity as the click listener that
 * onClick dispatches on.
 */
package com.mellezo.kdntfwb.ui.account

import android.content.Intent
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi

import app.quiz.dialog.AgreementLinkSpan
import app.quiz.dialog.ConfirmCancelDialog
import app.quiz.dialog.LinkTextConfirmDialog

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.mellezo.kdntfwb.App
import com.mellezo.kdntfwb.MainActivity
import com.mellezo.kdntfwb.R
import com.mellezo.kdntfwb.base.BaseActivity
import com.mellezo.kdntfwb.bean.CodeImgBean
import com.mellezo.kdntfwb.bean.LoginBean
import com.mellezo.kdntfwb.weight.CameraImgSelectView

import app.api.StrApiRepository1
import app.api.StringCallbackSubscriber

import app.presenter.CaptchaPresenter
import app.presenter.LoginCallback

import storage.SpUtils

import app.view.LoginView

import okhttp3.MediaType
import okhttp3.RequestBody

import java.util.HashMap

/**
 * Acts as the view for CaptchaPresenter and as the click listener for three views. onClick tells
 * them apart by comparing the clicked view with each view looked up by id.
 */
class LoginActivity : BaseActivity<LoginView, CaptchaPresenter>() , LoginView {

    private lateinit var primaryDialog: ConfirmCancelDialog // 显示协议的dialog
    /**
     * Can be set in three places: the checkbox tap, the link-text dialog's sure button and the
     * first-run dialog's sure button. A login request is only sent while it is true.
     */
    @JvmField var agreed =false // 是否同意协议
    override fun createPresenter(): CaptchaPresenter {
        return CaptchaPresenter()
    }

    override fun onClick(v: View) {
        // The new captcha is delivered back through showCodeImage.
        if (v==findViewById<ImageView>(R.id.ivCode)){
            (presenter!! as CaptchaPresenter).loadCaptcha()
        } else if (v==findViewById<Button>(R.id.btnSure)){
            // The checks stop at the first empty field, so only one toast appears. Text is trimmed
            // first, so input made only of spaces counts as empty.
            var yesNext=true
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtName).text.trim())){
                showError("请输入用户名")
                yesNext=false
            }else if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtPwd).text.trim())){
                showError("请输入密码")
                yesNext=false
            }

            if (yesNext){
                // Confirming this dialog only ticks the box and does not log in, so the user must
                // press the button again.
                if (!agreed){
                    val linkTextDialog = LinkTextConfirmDialog(this@LoginActivity)
                    linkTextDialog.setOnSureListener(LoginSuccessCallback(this@LoginActivity))
                    linkTextDialog.show()
                }else{
                    val map: MutableMap<String, String> = HashMap()
                    map["password"] = findViewById<EditText>(R.id.edtPwd).text.trim().toString()
                    map["username"] = findViewById<EditText>(R.id.edtName).text.trim().toString()
                    // 视图可用时提交登录请求
                    val captchaPresenter = presenter!! as CaptchaPresenter
                    val loginView = captchaPresenter.getView()
                    // If there is no model or the view is no longer attached, the tap does nothing
                    // and shows no message.
                    if (captchaPresenter.model != null && loginView != null && captchaPresenter.isViewAttached(loginView)) {
                        // Produces a body such as {"password":"p","username":"u"}; HashMap does
                        // not fix the key order. The response is handed to a LoginCallback built
                        // on the current view.
                        val bodyStr = Gson().toJson(map)
                        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyStr)
                        val apiServiceImpl = captchaPresenter.model!! as StrApiRepository1
                        apiServiceImpl.subscribe(apiServiceImpl.service.login(body), StringCallbackSubscriber(LoginCallback(loginView)))
                    }
                }
            }
        } else {
            findViewById<CameraImgSelectView>(R.id.qrd)
            // Only ivCb reaches this branch among the registered views. Each tap flips the flag,
            // and ic_checkbox1 is the image shown while agreed.
            if (agreed){
                agreed=false
                findViewById<ImageView>(R.id.ivCb).setImageResource(R.drawable.ic_checkbox2)
            }else{
                agreed=true
                findViewById<ImageView>(R.id.ivCb).setImageResource(R.drawable.ic_checkbox1)
            }

        }

    }

    override fun showError(errorStr: String) {
        // Only an exact match with one of the two captcha messages fetches a new image, so the
        // user can retry with a fresh code. The toast is shown in every case.
        if (!TextUtils.isEmpty(errorStr)
            &&
            ("验证码已失效".equals(errorStr,false)|| "验证码错误".equals(errorStr,false))){
            (presenter!! as CaptchaPresenter).loadCaptcha()
        }
        showToast(errorStr)
    }

    /**
     * Sets the same state as ticking the checkbox by hand.
     */
    private class LoginSuccessCallback( // 同意协议
        var view: LoginActivity
    ) : LinkTextConfirmDialog.LinkTextSureListener {
        override fun onSure() {
            view.findViewById<ImageView>(R.id.ivCb).setImageResource(R.drawable.ic_checkbox1)
            view.agreed = true
        }
    }

    override fun initData() {
        // The preference defaults to true, so the dialog appears on first launch. Cancel writes
        // true back, so it keeps appearing on each launch until the user confirms.
        if (!(SpUtils.get(this@LoginActivity, "sp_key_show_primary_dialog", true) as Boolean)) return
        // Creates the dialog only once, even if initData runs again.
        if (!this::primaryDialog.isInitialized){
            primaryDialog = ConfirmCancelDialog(this@LoginActivity)
        }
        primaryDialog.setOnSureListener(object : ConfirmCancelDialog.ConfirmCancelListener {
            override fun onSure() {
                SpUtils.put(this@LoginActivity, "sp_key_show_primary_dialog", false)
                findViewById<ImageView>(R.id.ivCb).setImageResource(R.drawable.ic_checkbox1)
                agreed =true
            }
            override fun onCancel() {
                SpUtils.put(this@LoginActivity, "sp_key_show_primary_dialog", true)
            }
        })
        primaryDialog.show()
    }

    @RequiresApi(Build.VERSION_CODES.S)
    override fun initViews() {
        findViewById<ImageView>(R.id.ivCode).setOnClickListener(this)
        findViewById<Button>(R.id.btnSure).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivCb).setOnClickListener(this)
        // 状态栏使用浅色模式
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // 设置注册文本和超链接
        SpannableString(getString(R.string.go_to_register)).apply {
            // Links only characters 5 to 7, since the end index 8 is exclusive. If the string is
            // shorter than 8 characters, setSpan throws. LinkMovementMethod is what lets the span
            // receive taps.
            setSpan(AgreementLinkSpan(1), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tvRegister).text = this
            findViewById<TextView>(R.id.tvRegister).movementMethod = LinkMovementMethod.getInstance()
        }
        // 设置默认用户名
        (SpUtils.get(this@LoginActivity, "sp_key_login_username", "") as String).let {
            if (it.isNotEmpty()) {
                findViewById<EditText>(R.id.edtName).setText(it)
            }
        }
        findViewById<TextView>(R.id.tvForgetPwd).setOnClickListener(com.google.android.exoplayer2.ui.e_2(this, 5))
        // 设置协议文本和超链接
        SpannableString(getString(R.string.agreement_xieyi)).apply {
            // Two separate link ranges, characters 7–12 and 14–19. These must match the string
            // resource or setSpan throws.
            setSpan(AgreementLinkSpan(2), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AgreementLinkSpan(3), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tvXy).text = this
            findViewById<TextView>(R.id.tvXy).movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<ImageView>(R.id.tvHead).visibility= View.INVISIBLE
        findViewById<ImageView>(R.id.tvHead2).visibility= View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun showCodeImage(model: CodeImgBean) {
        val uuid = model!!.uuid
        // The captcha arrives as base64 text and is loaded as a gif data URI.
        Glide.with(this).load("data:image/gif;base64,${model.img}").into(findViewById<ImageView>(R.id.ivCode))
    }

    override fun onLoginSuccess(model: LoginBean) {
        // 存储token
        val tokenNew ="Bearer ${model.token}"
        App.loginToken = tokenNew
        SpUtils.put(this,"sp_key_login_token", tokenNew)
        // 存储用户名
        SpUtils.put(this,"sp_key_login_username", findViewById<EditText>(R.id.edtName).text.trim().toString())
        // 跳转到首页
        showToast("登录成功")
        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
        // Finishing removes this screen from the back stack, so pressing back in MainActivity does
        // not return here.
        finish()
    }

}
