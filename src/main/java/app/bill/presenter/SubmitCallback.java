/*
 * Turns a submit response into a SubmitView call. A non-empty result from the presenter's
 * parseStringResponse goes to onSubmitSuccess, anything else to a fixed failure message, and a
 * request error to showError and then hideLoading.
 */
package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.bill.view.SubmitView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SubmitCallback implements ApiService.ResponseCallback {

    public final SubmitPresenter presenter;
    public final Ref.ObjectRef<SubmitView> view;

    public SubmitCallback( SubmitPresenter presenter,Ref.ObjectRef<SubmitView> view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String resultData = presenter.parseStringResponse(view.element, data);
        if(!TextUtils.isEmpty(resultData)) {
            // Unlike QrCodeCallback, this callback reports an empty or null result as an error
            // instead of ignoring it.
            view.element.onSubmitSuccess(String.valueOf(resultData));
        }else view.element.showError("提交失败");
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.element.showError(error);
        view.element.hideLoading();
    }

}
