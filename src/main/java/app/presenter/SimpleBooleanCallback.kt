/*
 * Turns a location check reply into a Boolean for LocationCheckView. Success parses the
 * HttpResultEntity JSON, hides loading and passes the data on, while failure shows the error text
 * and hides loading.
 */
package app.presenter

import app.api.ApiService
import com.google.gson.Gson
import com.xxl.network.entity.HttpResultEntity
import contract.LocationCheckView

class SimpleBooleanCallback(val view: LocationCheckView) : ApiService.ResponseCallback {
    override fun onSuccess(message: String) {
        val data = Gson().fromJson(message, HttpResultEntity::class.java)
        view.hideLoading()
        // A null or non-Boolean data field is reported as false.
        view.updateLocationStatus(data.data as? Boolean ?: false)
    }

    override fun onError(errorMessage: String) {
        view.showMessage(errorMessage)
        view.hideLoading()
    }
}
