/*
 * Acts as the response callback for a Cdz list request. A successful response is parsed into a
 * list of CdzInfoBean and passed to the SubmitView2 through onCdzInfoList. A failure shows the
 * error, then hides loading.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;
import app.view.SubmitView2;

import app.api.ApiService;

import java.lang.reflect.Type;
import java.util.List;

public final class BaseRepository implements ApiService.ResponseCallback {
    public final ModelPresenter presenter;
    public final SubmitView2 view;

    public BaseRepository(ModelPresenter modelPresenter, SubmitView2 submitView) {
        this.presenter = modelPresenter;
        this.view = submitView;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The ModelPresenter extracts the result; a null or empty result skips onCdzInfoList
        // entirely.
        String resultData = this.presenter.parseStringResponse(this.view, data);
        if (!TextUtils.isEmpty(resultData)) {
            Type listType = new CdzListType().getType();
            // Gson builds the elements as CdzInfoBean from CdzListType, and the raw cast hands the
            // view an unparameterised List.
            List list = (List) new Gson().fromJson(resultData, listType);
            this.view.onCdzInfoList(list);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.view.showError(error);
        this.view.hideLoading();
    }
}
