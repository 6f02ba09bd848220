/*
 * Handles an upload response for an UploadView. The presenter's parseStringResponse unwraps the
 * data, a non-empty result goes to onSaveSuccess, and an error goes to showError followed by
 * hideLoading.
 */
package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.bill.view.UploadView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UploadCallback implements ApiService.ResponseCallback {

    public final UploadPresenter presenter;
    public final Ref.ObjectRef<UploadView> view;

    public UploadCallback(UploadPresenter presenter, Ref.ObjectRef<UploadView> view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String resultData = presenter.parseStringResponse(view.element, data);
        if(!TextUtils.isEmpty(resultData)) {
            UploadView uploadView = view.element;
            // This check cannot fail: TextUtils.isEmpty is true for null, so reaching this point
            // means resultData is non-null.
            Intrinsics.checkNotNull(resultData);
            uploadView.onSaveSuccess(resultData);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.element.showError(error);
        view.element.hideLoading();
    }
}
