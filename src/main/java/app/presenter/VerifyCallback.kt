/*
 * Handles a verification reply for SignView. Success hides loading, shows the raw reply after a
 * fixed label and passes the data as a Boolean, with null data giving false. Errors show their
 * text.
 */
package app.presenter

import app.api.ApiService
import com.google.gson.Gson
import com.xxl.network.entity.HttpResultEntity
import app.view.SignView

class VerifyCallback(
    val view: SignView
) : ApiService.ResponseCallback {
    override fun onSuccess(message: String) {
        view.hideLoading()
        val data = Gson().fromJson(message, HttpResultEntity::class.java)
        view.showMessage("校验结果 = $message")
        view.onVerifyResult(if (data.data != null) data.data as Boolean else false)
    }

    override fun onError(errorMessage: String) {
        view.showMessage(errorMessage)
        view.hideLoading()
    }
}
