/*
 * Application class that publishes itself and its context through companion fields, then sets up
 * app-wide services in onCreate: one shared task executor, the global configuration, crash
 * reporting and activity lifecycle callbacks. Multidex is installed in attachBaseContext, which
 * runs before onCreate, so secondary dex classes are available by then.
 */
package com.mellezo.kdntfwb

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.text.TextUtils
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.callbacks.ActivityLifecycleListener
import app.config.GlobalConfig
import app.task.LoaderImpl
import app.task.executor.DefaultTaskExecutor
import storage.SpUtils
import com.tencent.bugly.crashreport.CrashReport
import com.mellezo.kdntfwb.bean.ExampleImgBean
import com.mellezo.kdntfwb.bean.LocationInfoBean
import kotlin.properties.Delegates

class App : MultiDexApplication() {

    companion object {

        /**
         * Delegates.notNull makes any read before onCreate assigns it throw IllegalStateException.
         */
        var CONTEXT: Context by Delegates.notNull()

        /** The application context (CONTEXT), for callers that ask for it by getter. */
        @JvmStatic
        fun getContext(): Context = CONTEXT

        /**
         * Assigned in the constructor, so it is set earlier than CONTEXT.
         */
        lateinit var instance: Application

        @JvmField
        var loginToken = ""

        @JvmField
        var locationInfo: LocationInfoBean? = null

        @JvmField
        var sampleImgBean: ExampleImgBean? = null

        @JvmField
        var sampleImgAlt: ExampleImgBean? = null

        /**
         * The token is cached in loginToken; while it is empty, each call reads the stored
         * preference again, so an empty stored token is never cached.
         */
        @JvmStatic
        fun getLoginToken(): String {
            if (TextUtils.isEmpty(loginToken)) {
                loginToken = SpUtils.get(instance, "sp_key_login_token", "") as String

            }
            return loginToken
        }
    }

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        CONTEXT = applicationContext

        // Lazily create the shared executor (double-checked locking)
        if (DefaultTaskExecutor.instance == null) {
            // Checking again under the lock on the loader class means callers that race here
            // create only one executor.
            synchronized(LoaderImpl::class.java) {
                if (DefaultTaskExecutor.instance == null) {
                    DefaultTaskExecutor.instance = DefaultTaskExecutor()
                }
            }
        }
        val executor = DefaultTaskExecutor.instance
        // Values already set in the builder are kept; only missing ones are filled.
        if (GlobalConfig.Builder.executor == null) {
            GlobalConfig.Builder.executor = executor
        }
        if (GlobalConfig.Builder.application == null) {
            GlobalConfig.Builder.application = this
        }
        // Debug is switched off on every start.
        GlobalConfig.Builder.debug = false

        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)

        registerActivityLifecycleCallbacks(ActivityLifecycleListener())

    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }


    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            System.currentTimeMillis()
        }
    }

}
