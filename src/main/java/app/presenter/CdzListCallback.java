/*
 * Decodes a list reply for the DataView's onCdzListLoaded. The owning presenter's
 * parseStringResponse unwraps the raw string first. Gson then reads the result with the element
 * type from CdzListTypeToken. Errors show the message, then hide loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.DataView;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Type;
import java.util.List;

public final class CdzListCallback implements ApiService.ResponseCallback {
    public final DataView view;
    public final BaseNetworkPresenter presenter;

    public CdzListCallback(BaseNetworkPresenter presenter, DataView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String resultData = this.presenter.parseStringResponse(this.view, data);
        // A null or empty unwrapped result ends here without calling onCdzListLoaded.
        if (!TextUtils.isEmpty(resultData)) {
            // The token keeps CdzInfoBean as the element type; with a bare List.class Gson would
            // build map elements instead.
            Type listType = (new CdzListTypeToken()).getType();
            List result = (List) (new Gson()).fromJson(resultData, listType);
            view.onCdzListLoaded(result);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.showError(error);
        view.hideLoading();
    }
}
