package app.presenter

import app.api.ApiService
import com.google.gson.Gson
import com.xxl.network.entity.HttpResultEntity
import contract.LocationCheckView

class SimpleBooleanCallback(val view: LocationCheckView) : ApiService.ResponseCallback {
    override fun onSuccess(message: String) {
        val data = Gson().fromJson(message, HttpResultEntity::class.java)
        view.hideLoading()
        // Throws if data is null or not a Boolean; loading is already hidden by then.
        view.updateLocationStatus(data.data as Boolean)
    }

    override fun onError(errorMessage: String) {
        view.showMessage(errorMessage)
        view.hideLoading()
    }
}
