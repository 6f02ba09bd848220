/*
 * Handles a payment response for a PayView. The presenter's parseStringResponse unwraps the data,
 * and a non-empty result is parsed by Gson into a ZxPayResultBean and passed to onPayResult. An
 * error goes to showError and then hideLoading.
 */
package app.bill.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.bill.ZxPayResultBean;

import app.api.ApiService;
import app.view.PayView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ZxPayCallback implements ApiService.ResponseCallback {

    public final ZxPayPresenter presenter;
    public final Ref.ObjectRef<PayView> view;

    public ZxPayCallback(ZxPayPresenter presenter, Ref.ObjectRef<PayView> view) {
        this.presenter = presenter;
        this.view = view;
    }


    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String resultData = presenter.parseStringResponse(view.element, data);
        // onPayResult is only called after a non-empty result has been parsed. Null or empty
        // results make no view call.
        if(!TextUtils.isEmpty(resultData)) {
            ZxPayResultBean bean = new Gson().fromJson(resultData, ZxPayResultBean.class);
            view.element.onPayResult( bean);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.element.showError(error);
        view.element.hideLoading();
    }
}
