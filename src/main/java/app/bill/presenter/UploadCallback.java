package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.bill.view.UploadView;

import h5.i_2;
import h5.r_2;

/**
 * Handles the upload response. The view is read from view.element when the response arrives, not
 * when the request was made.
 */
public final class UploadCallback implements ApiService.ResponseCallback {

    public final UploadPresenter presenter;
    public final r_2<UploadView> view;

    public UploadCallback(UploadPresenter presenter, r_2<UploadView> view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        i_2.i(data, "data");
        String resultData = presenter.parseStringResponse(view.element, data);
        // A null or empty parsed result reaches no view method here.
        if(!TextUtils.isEmpty(resultData)) {
            UploadView uploadView = view.element;
            i_2.e(resultData);
            uploadView.onUploadSuccess(resultData);
        }
    }

    @Override
    public void onError(String error) {
        i_2.i(error, "error");
        view.element.showError(error);
        view.element.hideLoading();
    }
}
