/*
 * Completes an exam submission for an ExamView. A non-empty payload from parseStringResponse is
 * read as an ExamSubmitBean and passed to openExamResult; a null or empty payload ends the call
 * without notifying the view.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.ExamView;
import com.mellezo.kdntfwb.bean.ExamSubmitBean;

/**
 * 提交考试
 */
public final class ExamSubmitCallback implements ApiService.ResponseCallback {

        public final ExamPresenter presenter;
        public final ExamView view;

        public ExamSubmitCallback(ExamPresenter examPresenter, ExamView view) {
            this.presenter = examPresenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            if (!TextUtils.isEmpty(resultData)) {
                // fromJson2 already returns ExamSubmitBean, so the cast changes nothing.
                ExamSubmitBean result =
                        (ExamSubmitBean) Utils.fromJson2(resultData, ExamSubmitBean.class);
                view.openExamResult(result);
            }
        }

        @Override
        public void onError(String error) {
            // On a transport error the view gets the error text and the loading indicator is
            // hidden; no result screen opens.
            view.showError(error);
            view.hideLoading();
        }
    }
