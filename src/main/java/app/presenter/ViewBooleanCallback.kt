package app.presenter

import app.api.ApiService
import com.xxl.network.entity.HttpResultEntity
import app.view.FlaggedView

class ViewBooleanCallback(val view: FlaggedView) : ApiService.ResponseCallback {
    override fun onSuccess(message: String) {
        val data = com.google.gson.Gson().fromJson(message, HttpResultEntity::class.java)
        // Loading is hidden before the cast, so a null or non-Boolean data still clears it.
        view.hideLoading()
        view.onResult(data.data as Boolean)
    }

    override fun onError(errorMessage: String) {
        view.showMessage(errorMessage)
        view.hideLoading()
    }
}
