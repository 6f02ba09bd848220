/*
 * Decodes a completed-order reply for the DataView. The owning presenter's parseStringResponse
 * unwraps the raw string. A non-empty result is decoded by Utils.fromJson into
 * CompleteOrderInfoBean and sent to showCompleteOrderInfo. Errors show the message first, then
 * hide loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.DataView;
import com.mellezo.kdntfwb.bean.CompleteOrderInfoBean;
import kotlin.jvm.internal.Intrinsics;

public final class CompleteOrderCallback implements ApiService.ResponseCallback {
    public final DataView view;
    public final BaseNetworkPresenter presenter;

    /**
     * The presenter is used only to call parseStringResponse.
     */
    public CompleteOrderCallback(BaseNetworkPresenter presenter, DataView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String resultData = presenter.parseStringResponse(view, data);
        // A null or empty unwrapped result ends here, so showCompleteOrderInfo is never called for it.
        if (!TextUtils.isEmpty(resultData)){
            CompleteOrderInfoBean result = (CompleteOrderInfoBean) Utils.fromJson(resultData, CompleteOrderInfoBean.class);
            view.showCompleteOrderInfo(result);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.showError(error);
        view.hideLoading();
    }
}
