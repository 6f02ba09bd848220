/*
 * Passes a save reply to a DataView without decoding it. The presenter's parseStringResponse
 * unwraps the raw string, and any non-empty result goes to onTempSaveSuccess as plain text. Errors
 * show the message, then hide loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.DataView;
import kotlin.jvm.internal.Intrinsics;

public final class ParsedStringCallback implements ApiService.ResponseCallback {
    public final DataView view;
    public final BaseNetworkPresenter presenter;

    /**
     * The presenter is used only for its parseStringResponse call.
     */
    public ParsedStringCallback(BaseNetworkPresenter presenter, DataView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String resultData = presenter.parseStringResponse(view, data);
        // TextUtils.isEmpty covers null too, so onTempSaveSuccess never gets a null or empty string.
        if (!TextUtils.isEmpty(resultData)){
            view.onTempSaveSuccess(resultData);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.showError(error);
        view.hideLoading();
    }
}
