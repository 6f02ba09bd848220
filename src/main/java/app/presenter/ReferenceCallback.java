/*
 * Sends a reference reply from BillPresenter to a BillView held in a Ref.ObjectRef. A non-empty
 * unwrapped string goes to showReferenceResult as is. Errors show the message, then hide loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.contract.BillView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ReferenceCallback implements ApiService.ResponseCallback {
    public final BillPresenter presenter;
    public final Ref.ObjectRef<BillView> viewRef;

    public ReferenceCallback(BillPresenter presenter, Ref.ObjectRef<BillView> viewRef) {
        this.presenter = presenter;
        this.viewRef = viewRef;
    }

    @Override
    public void onSuccess(String data) {
        // viewRef.element is read each time a method runs, so whatever view the shared ref holds
        // at that moment gets the result.
        Intrinsics.checkNotNullParameter(data, "data");
        String resultData = this.presenter.parseStringResponse(this.viewRef.element, data);
        if (!TextUtils.isEmpty(resultData)) {
            this.viewRef.element.showReferenceResult(resultData);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.viewRef.element.showError(error);
        this.viewRef.element.hideLoading();
    }
}
