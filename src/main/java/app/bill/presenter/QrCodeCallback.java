package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.bill.view.QrCodeView;

import h5.i_2;
import h5.r_2;

public final class QrCodeCallback implements ApiService.ResponseCallback {

    public final QrCodePresenter presenter;
    public final r_2<QrCodeView> view;

    public QrCodeCallback( QrCodePresenter presenter,r_2<QrCodeView> view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        i_2.i(data, "data");
        String resultData = presenter.parseStringResponse(view.element, data);
        // The parsed result is shown as QR code text only when it is non-empty. An empty result
        // reaches no view method.
        if(!TextUtils.isEmpty(resultData)) {
            QrCodeView qrCodeView = view.element;
            qrCodeView.showQrCode(String.valueOf(resultData));
        }
    }

    @Override
    public void onError(String error) {
        i_2.i(error, "error");
        view.element.showError(error);
        view.element.hideLoading();
    }

}
