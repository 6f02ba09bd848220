/*
 * Handles the response of a QR code request for a QrCodeView. A non-empty result unwrapped by the
 * presenter's parseStringResponse goes to onSubmitSuccess, and an error goes to showError and then
 * hideLoading.
 */
package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.bill.view.QrCodeView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class QrCodeCallback implements ApiService.ResponseCallback {

    public final QrCodePresenter presenter;
    /**
     * The view is read from element each time a callback runs, not when this callback is
     * constructed.
     */
    public final Ref.ObjectRef<QrCodeView> view;

    public QrCodeCallback( QrCodePresenter presenter,Ref.ObjectRef<QrCodeView> view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String resultData = presenter.parseStringResponse(view.element, data);
        if(!TextUtils.isEmpty(resultData)) {
            QrCodeView qrCodeView = view.element;
            qrCodeView.onSubmitSuccess(String.valueOf(resultData));
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.element.showError(error);
        view.element.hideLoading();
    }

}
