/*
 * Delivers the daily exam reply to a HomeView. VersionPresenter's parseStringResponse unwraps the
 * raw string, and Utils.fromJson decodes a non-empty result into DailyExamBean for showDailyExam.
 * Errors show the message before hiding loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.HomeView;
import com.mellezo.kdntfwb.bean.DailyExamBean;
import kotlin.jvm.internal.Intrinsics;

public final class DailyExamCallback implements ApiService.ResponseCallback {
    public final HomeView view;
    public final VersionPresenter presenter;

    public DailyExamCallback(VersionPresenter presenter, HomeView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String resultData = this.presenter.parseStringResponse(view, data);
        // Null or empty unwrapped data ends here, so showDailyExam is not called.
        if (!TextUtils.isEmpty(resultData)) {
            DailyExamBean dailyExam = (DailyExamBean) Utils.fromJson(resultData, DailyExamBean.class);
            view.showDailyExam(dailyExam);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.showError(error);
        view.hideLoading();
    }
}
