/*
 * Turns the expected-survey-time response into an ExpectedSurveyTimeBean for a SubmitView2.
 * Instead of a presenter's parse helper, it reads the envelope itself as HttpResultEntity and
 * checks the code. It then serialises the data part back to JSON and parses that with fromJson2.
 */
package app.presenter;

import android.text.TextUtils;

import app.listener.Utils;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.ExpectedSurveyTimeBean;
import com.xxl.network.entity.HttpResultEntity;

import kotlin.jvm.internal.Intrinsics;
import app.view.SubmitView2;

import app.api.ApiService;

public final class ExpectedSurveyTimeCallback implements ApiService.ResponseCallback {
    public final SubmitView2 view;

    public ExpectedSurveyTimeCallback(SubmitView2 submitView) {
        this.view = submitView;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Loading is hidden before the code check, so it is hidden on both the message path and
        // the success path.
        this.view.hideLoading();
        HttpResultEntity entity = (HttpResultEntity) new Gson().fromJson(data, HttpResultEntity.class);
        // Success here is code 0, unlike the upload callbacks, which test for 200. Any other code
        // shows the server's msg and stops.
        if (entity.getCode() != 0) {
            this.view.showMessage(entity.getMsg());
            return;
        }
        // Re-serialising lets the nested data, whatever Gson parsed it into, go through fromJson2
        // as a string.
        String resultData = new Gson().toJson(entity.getData());
        if (!TextUtils.isEmpty(resultData)) {
            ExpectedSurveyTimeBean result = (ExpectedSurveyTimeBean) Utils.fromJson2(resultData, ExpectedSurveyTimeBean.class);
            SubmitView2 submitView = this.view;
            // Throws if fromJson2 returned null, so the view never receives a null bean.
            Intrinsics.checkNotNullExpressionValue(result, "result");
            submitView.onLoadExpectedSurveyInfoSuccess(result);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The error is shown first, then loading is hidden.
        this.view.showError(error);
        this.view.hideLoading();
    }
}
