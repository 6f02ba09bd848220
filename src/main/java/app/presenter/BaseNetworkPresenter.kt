/*
 * Gives presenters a weakly held view, a network check that gates each request, parsing of
 * HttpResultEntity JSON replies and JSON request bodies. Every check variant calls checkNetwork
 * first and shows loading only after it passes, while both parse methods hide loading before
 * branching on the result code. The application context is looked up once and stored in
 * AppContextHolder for later calls. The many short methods at the end only forward to these.
 */
package app.presenter

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import app.chain.AppContextHolder
import app.event.EventDispatcher
import app.text.TextMatcher
import app.view.BaseView2
import com.google.gson.Gson
import com.mellezo.kdntfwb.event.EventLoginBean
import com.xxl.network.entity.HttpResultEntity
import java.lang.ref.WeakReference
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Base presenter providing network availability checks,
 * response parsing helpers and safe view reference handling.
 */
open class BaseNetworkPresenter<T> {

    /* ---------------- View Reference Management ---------------- */

    var viewRef: WeakReference<T>? = null

    /**
     * Returns null when nothing is attached, after detach, or once the view has been garbage
     * collected.
     */
    fun getView(): T? = viewRef?.get()

    /** The repository that requests go through; subclasses may put their own. */
    @JvmField
    var model: app.api.ApiService? = app.api.StrApiRepository1()

    /**
     * Compares by identity, so a distinct but equal view object does not count, and a null
     * argument always gives false.
     */
    fun isViewAttached(view: Any?): Boolean = view != null && viewRef?.get() === view

    fun attach(view: T) {
        // Replaces any earlier reference, and the presenter does not keep the view alive.
        viewRef = WeakReference(view)
    }

    open fun detach() {
        // Clearing also empties the reference for any code still holding this same WeakReference
        // object.
        viewRef?.clear()
        viewRef = null
    }

    /* ---------------- Network Utility ---------------- */

    // Lazily resolves the application instance through ActivityThread when none is stored yet
    private fun applicationContext(): Context {
        // Only the first call resolves the application through ActivityThread, and later calls
        // reuse the stored instance.
        if (AppContextHolder.application == null) {
            AppContextHolder.application = Class.forName("android.app.ActivityThread")
                .getDeclaredMethod("currentApplication")
                .invoke(null) as Application
        }
        return AppContextHolder.application!!
    }

    fun checkNetwork(view: BaseView2): Boolean {
        val ctx = applicationContext()
        val permission = ctx.checkCallingOrSelfPermission(Manifest.permission.INTERNET)

        var hasConnection = false

        // Without the permission, no network is inspected, so the result counts as offline and the
        // message is shown.
        if (permission == PackageManager.PERMISSION_GRANTED) {
            val cm = applicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // One connected network is enough. For example, disconnected Wi-Fi with connected
            // mobile data still gives true.
            for (info in cm.allNetworkInfo) {
                if (info.state == NetworkInfo.State.CONNECTED) {
                    hasConnection = true
                    break
                }
            }
        }

        return if (!hasConnection) {
            // The user already sees a fixed message on failure, so callers only need to stop on
            // false.
            view.showMessage("网络异常，请稍后重试")
            false
        } else {
            true
        }
    }

    fun checkNetworkWithMessage(view: BaseView2, message: String): Boolean {
        return if (checkNetwork(view)) {
            view.showLoading(message)
            true
        } else {
            false
        }
    }

    fun checkNetworkThenClear(view: BaseView2): Boolean {
        return if (checkNetwork(view)) {
            // Empty text means loading is shown with no label.
            view.showLoading("")
            true
        } else {
            false
        }
    }

    fun checkNetworkWithFlag(view: BaseView2, shouldShowLoading: Boolean): Boolean {
        return if (checkNetwork(view)) {
            // When the flag is false, the result is the same as checkNetwork alone.
            if (shouldShowLoading) {
                view.showLoading("")
            }
            true
        } else {
            false
        }
    }

    fun checkNetworkWithFlagAndMessage(
        view: BaseView2,
        shouldShowLoading: Boolean,
        message: String
    ): Boolean {
        return if (checkNetwork(view)) {
            if (shouldShowLoading) {
                view.showLoading(message)
            }
            true
        } else {
            false
        }
    }

    /* ---------------- Response Parsing ---------------- */

    fun parseStringResponse(view: BaseView2, response: String): String? {
        // Loading is hidden before parsing, so it is gone even if Gson throws on a malformed
        // reply.
        view.hideLoading()

        val result = Gson().fromJson(response, HttpResultEntity::class.java)

        // Here code 0 means success, while parseDataResponse treats 200 as success.
        return when (result.code) {

            0 -> {
                val data: Any? = result.data
                // Kotlin's toString on a null Any? gives the text "null", so null data reaches the
                // matcher as that word.
                val text = data.toString()
                when {
                    // For example, null data gives the text "null" and returns "" instead of JSON.
                    // Any other data is serialized back to JSON for the caller to parse into its
                    // own type.
                    !TextUtils.isEmpty(text) && TextMatcher.matches(text, "null", false) ->
                        ""

                    else ->
                        Gson().toJson(result.data)
                }
            }

            401 -> {
                // A 401 code posts a login event and returns null without showing any message.
                EventDispatcher.getInstance().post(EventLoginBean(true))
                null
            }

            else -> {
                // For any other code, the server message is shown only when non-empty, and null
                // tells the caller to stop.
                if (!TextUtils.isEmpty(result.msg)) {
                    view.showMessage(result.msg!!)
                }
                null
            }
        }
    }

    fun parseDataResponse(view: BaseView2, response: String): String? {
        view.hideLoading()

        val result = Gson().fromJson(response, HttpResultEntity::class.java)

        return when (result.code) {

            // If data is null, the server message is returned instead, so the result may be plain
            // text rather than JSON.
            200 -> {
                if (result.data == null) {
                    result.msg
                } else {
                    Gson().toJson(result.data)
                }
            }

            401 -> {
                EventDispatcher.getInstance().post(EventLoginBean(true))
                null
            }

            else -> {
                if (!TextUtils.isEmpty(result.msg)) {
                    view.showMessage(result.msg!!)
                }
                null
            }
        }
    }

    fun buildJsonBody(params: Map<String, *>): RequestBody {
        // Gson serializes the map as is. For example, mapOf("id" to 1) becomes {"id":1}.
        val json = Gson().toJson(params)
        return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            json
        )
    }

    /* ---------------- Names the callers use for the members above ---------------- */

    // One argument: the check that also shows the loading state (with no text).
    fun canRequest(view: BaseView2): Boolean = checkNetworkThenClear(view)
    /**
     * Same result as canRequest: network check, then an unlabeled loading state.
     */
    fun beforeRequest(view: BaseView2): Boolean = checkNetworkThenClear(view)
    fun startRequest(view: BaseView2): Boolean = checkNetworkThenClear(view)
    fun checkRequest(view: BaseView2): Boolean = checkNetworkThenClear(view)
    fun isViewValid(view: BaseView2): Boolean = checkNetworkThenClear(view)
    fun isViewActive(view: BaseView2): Boolean = checkNetworkThenClear(view)
    fun isNetworkAvailable(view: BaseView2): Boolean = checkNetworkThenClear(view)

    // With a flag: loading is shown only when it is true.
    fun checkNetwork(view: BaseView2, showLoading: Boolean): Boolean = checkNetworkWithFlag(view, showLoading)
    /**
     * Same as checkNetworkWithFlag.
     */
    fun checkView(view: BaseView2, showLoading: Boolean): Boolean = checkNetworkWithFlag(view, showLoading)
    fun canRequestWithLoading(view: BaseView2, showLoading: Boolean): Boolean = checkNetworkWithFlag(view, showLoading)
    fun canRequestShowing(view: BaseView2, showLoading: Boolean): Boolean = checkNetworkWithFlag(view, showLoading)
    fun beforeRequestWithFlag(view: BaseView2, showLoading: Boolean): Boolean = checkNetworkWithFlag(view, showLoading)
    fun beforeRequestWithLoading(view: BaseView2, showLoading: Boolean): Boolean = checkNetworkWithFlag(view, showLoading)
    fun startRequestWithLoading(view: BaseView2, showLoading: Boolean): Boolean = checkNetworkWithFlag(view, showLoading)

    // With a message: loading is shown with that text.
    fun canRequestWithMessage(view: BaseView2, message: String): Boolean = checkNetworkWithMessage(view, message)
    /**
     * Same as canRequestWithMessage.
     */
    fun beforeRequestWithMessage(view: BaseView2, message: String): Boolean = checkNetworkWithMessage(view, message)
    fun startRequestWithMessage(view: BaseView2, message: String): Boolean = checkNetworkWithMessage(view, message)
    fun checkRequestWithLoading(view: BaseView2, message: String): Boolean = checkNetworkWithMessage(view, message)
    fun checkBeforeRequest(view: BaseView2, message: String): Boolean = checkNetworkWithMessage(view, message)

    /**
     * Loading is shown with the message only when showLoading is true.
     */
    fun beforeUpload(view: BaseView2, showLoading: Boolean, message: String): Boolean =
        checkNetworkWithFlagAndMessage(view, showLoading, message)

    /**
     * All three build the same JSON body.
     */
    fun toRequestBody(params: Map<String, *>): RequestBody = buildJsonBody(params)
    fun createBody(params: Map<String, *>): RequestBody = buildJsonBody(params)
    fun createRequestBody(params: Map<String, *>): RequestBody = buildJsonBody(params)

    /**
     * These forward to the view reference methods above.
     */
    fun currentView(): T? = getView()
    fun getAttachedView(): T? = getView()
    fun isAttached(view: Any?): Boolean = isViewAttached(view)
    fun attachView(view: T) = attach(view)
    fun detachView() = detach()
}
