package app.presenter

import app.api.ApiService
import com.xxl.network.entity.HttpResultEntity
import app.view.FlaggedView

class ViewBooleanCallback(val view: FlaggedView) : ApiService.ResponseCallback {
    override fun onSuccess(message: String) {
        val data = com.google.gson.Gson().fromJson(message, HttpResultEntity::class.java)
        // Loading is hidden first; a null or non-Boolean data is reported as false.
        view.hideLoading()
        view.onResult((data.data as? Boolean) == true)
    }

    override fun onError(errorMessage: String) {
        view.showMessage(errorMessage)
        view.hideLoading()
    }
}
