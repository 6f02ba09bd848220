package app.presenter

import app.api.ApiService
import com.xxl.network.entity.HttpResultEntity
import app.view.OrderView

class PlainBooleanCallback(val view: OrderView) : ApiService.ResponseCallback {
    override fun onSuccess(message: String) {
        val data = com.google.gson.Gson().fromJson(message, HttpResultEntity::class.java)
        // A null or non-Boolean data field is reported as false; only onError calls hideLoading here.
        view.onLocationChecked(data.data as? Boolean ?: false)
    }

    override fun onError(errorMessage: String) {
        view.showMessage(errorMessage)
        view.hideLoading()
    }
}
