/*
 * Delivers the exam video list to an ExamVideoView. TagsPresenter's parseStringResponse unwraps
 * the raw string, and Utils.fromJson decodes a non-empty result into ExamAllVideoBean. Only its
 * list reaches onVideosLoaded. Errors show the message, then hide loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.ExamVideoView;
import com.mellezo.kdntfwb.bean.ExamAllVideoBean;
import kotlin.jvm.internal.Intrinsics;

public final class ExamVideoCallback implements ApiService.ResponseCallback {
    public final ExamVideoView view;
    public final TagsPresenter presenter;

    public ExamVideoCallback(TagsPresenter presenter, ExamVideoView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String resultData = this.presenter.parseStringResponse(view, data);
        // A null or empty unwrapped result stops here without calling onVideosLoaded.
        if (!TextUtils.isEmpty(resultData)) {
            ExamAllVideoBean examList = (ExamAllVideoBean) Utils.fromJson(resultData, ExamAllVideoBean.class);
            view.onVideosLoaded(examList.getList());
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.showError(error);
        view.hideLoading();
    }
}
