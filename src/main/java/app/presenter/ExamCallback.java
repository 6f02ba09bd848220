/*
 * Delivers an exam reply to an ExamView. The ExamPresenter's parseStringResponse unwraps the raw
 * string, and a non-empty result is decoded by Utils.fromJson into ExamBean and passed to
 * onExamLoaded. On error the message is shown before loading is hidden.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.ExamView;
import com.mellezo.kdntfwb.bean.ExamBean;
import kotlin.jvm.internal.Intrinsics;

public final class ExamCallback implements ApiService.ResponseCallback {
    public final ExamView view;
    public final ExamPresenter presenter;

    /**
     * Takes ExamPresenter specifically, not the base presenter type that the generic callbacks
     * accept.
     */
    public ExamCallback(ExamPresenter presenter, ExamView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String resultData = this.presenter.parseStringResponse(view, data);
        // A null or empty unwrapped result ends here, so onExamLoaded is never called for it.
        if (!TextUtils.isEmpty(resultData)) {
            ExamBean result = (ExamBean) Utils.fromJson(resultData, ExamBean.class);
            view.onExamLoaded(result);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.showError(error);
        view.hideLoading();
    }
}
