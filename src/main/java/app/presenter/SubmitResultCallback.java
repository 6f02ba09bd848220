/*
 * Handles the reply to submitting expected-survey info for a SubmitView2. The response goes
 * through ModelPresenter.parseStringResponse, and a non-empty result is parsed into a SubmitBean
 * by fromJson2 and passed to onSubmitExpectedSurveyInfoSuccess. A failure shows the error, then
 * hides loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.SubmitView2;
import com.mellezo.kdntfwb.bean.SubmitBean;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitResultCallback implements ApiService.ResponseCallback {
    public final ModelPresenter presenter;
    public final SubmitView2 view;

    public SubmitResultCallback(ModelPresenter modelPresenter, SubmitView2 submitView) {
        this.presenter = modelPresenter;
        this.view = submitView;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String resultData = this.presenter.parseStringResponse(this.view, data);
        // A null or empty result skips the view call.
        if (!TextUtils.isEmpty(resultData)) {
            SubmitBean result = (SubmitBean) Utils.fromJson2(resultData, SubmitBean.class);
            SubmitView2 submitView = this.view;
            // Throws if fromJson2 returned null, so the view never gets a null bean.
            Intrinsics.checkNotNullExpressionValue(result, "result");
            submitView.onSubmitExpectedSurveyInfoSuccess(result);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.view.showError(error);
        // The error is shown first, then loading is hidden.
        this.view.hideLoading();
    }
}
