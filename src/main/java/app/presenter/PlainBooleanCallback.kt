package app.presenter

import app.api.ApiService
import com.xxl.network.entity.HttpResultEntity
import app.view.OrderView

class PlainBooleanCallback(val view: OrderView) : ApiService.ResponseCallback {
    override fun onSuccess(message: String) {
        val data = com.google.gson.Gson().fromJson(message, HttpResultEntity::class.java)
        // Throws if data is null or not a Boolean; only onError calls hideLoading here.
        view.onLocationChecked(data.data as Boolean)
    }

    override fun onError(errorMessage: String) {
        view.showMessage(errorMessage)
        view.hideLoading()
    }
}
