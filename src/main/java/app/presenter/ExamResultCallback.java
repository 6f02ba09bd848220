/*
 * Shows an exam result on an ExamResultView. parseStringResponse extracts the payload, fromJson2
 * maps it to an ExamResultBean, and showResult displays it.
 */
package app.presenter;

import app.api.ApiService;
import app.listener.Utils;
import app.view.ExamResultView;
import com.mellezo.kdntfwb.bean.ExamResultBean;

/**
 * 考试结果
 */
public final class ExamResultCallback implements ApiService.ResponseCallback {
        public final ExamResultPresenter presenter;
        public final ExamResultView view;

        public ExamResultCallback(ExamResultPresenter presenter, ExamResultView view) {
            this.presenter = presenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            // This checks only for null, so an empty payload is still given to fromJson2 rather
            // than skipped as in the isEmpty-guarded callbacks.
            if (resultData != null) {
                ExamResultBean result =
                        (ExamResultBean) Utils.fromJson2(resultData, ExamResultBean.class);
                view.showResult(result);
            }

        }

        @Override
        public void onError(String error) {
            view.showError(error);
            view.hideLoading();
        }
    }
