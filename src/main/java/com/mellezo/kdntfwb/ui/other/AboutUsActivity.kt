/*
 * Shows the installed app's version name and opens the privacy policy and user agreement pages in
 * a web view. The Application is taken from AppContextHolder. If that holder is empty, it is
 * fetched by reflection from ActivityThread.currentApplication and cached there. The package
 * manager and package name both come from that Application. The presenter does no work here, and
 * initData is empty.
 */
package com.mellezo.kdntfwb.ui.other

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.chain.AppContextHolder
import app.presenter.BaseNetworkPresenter
import app.presenter.SwitchablePresenter

import com.mellezo.kdntfwb.R
import com.mellezo.kdntfwb.base.BaseActivity

import app.view.BaseView2

class AboutUsActivity : BaseActivity<BaseView2, SwitchablePresenter>(), BaseView2 {

    override fun createPresenter(): SwitchablePresenter {
        return SwitchablePresenter(0)
    }

    override fun initViews() {
        setLightStatusBar()
        val tvVersionName = findViewById<TextView>(R.id.tvVersionName)
        //通过反射获取当前 Application
        if (AppContextHolder.application == null) {
            // The reflective call is static, hence invoke(null). The result is stored in the
            // holder so that later callers skip the reflection.
            AppContextHolder.application = Class.forName("android.app.ActivityThread")
                .getDeclaredMethod("currentApplication").invoke(null) as Application
        }
        val context: Context = AppContextHolder.application!!
        val packageManager: PackageManager = context.packageManager
        if (AppContextHolder.application == null) {
            AppContextHolder.application = Class.forName("android.app.ActivityThread")
                .getDeclaredMethod("currentApplication").invoke(null) as Application
        }
        val packageContext: Context = AppContextHolder.application!!
        // The lookup is for this app's own package name, so it always resolves while the app is
        // running. Only versionName is read from the result.
        val packageInfo: PackageInfo = packageManager.getPackageInfo(packageContext.packageName, 1)
        tvVersionName.text = "版本号：" + packageInfo.versionName
        findViewById<LinearLayout>(R.id.llYszc).setOnClickListener{
            // Both rows hand a fixed URL constant and a page title to ContextUtils.startWeb, with
            // this activity as the launching context.
            ContextUtils.startWeb(ApiConstant.PRIVACY_URL, "隐私协议", this)
        }
        findViewById<LinearLayout>(R.id.llYhxy).setOnClickListener{
            ContextUtils.startWeb(ApiConstant.USER_AGREEMENT, "用户协议", this)
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The back icon is first registered with the activity as its listener in initViews. A
        // click routed here then swaps in a lambda, so finish runs on the next tap of the icon.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener{
            finish()
        }
    }

    override fun onError(error: String) {
        showToast(error)
    }
}
