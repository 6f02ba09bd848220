/*
 * Loads the exam home screen for an ExamResultView. The reply body passes through the presenter's
 * parseStringResponse, and a non-empty result becomes an ExamHomeBean shown by showExamHome.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.ExamResultView;
import com.mellezo.kdntfwb.bean.ExamHomeBean;

/**
 * 考试首页
 */
public final class ExamHomeCallback implements ApiService.ResponseCallback {
        public final ExamResultPresenter presenter;
        public final ExamResultView view;

        public ExamHomeCallback(ExamResultPresenter examResultPresenter, ExamResultView view) {
            this.presenter = examResultPresenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            if (!TextUtils.isEmpty(resultData)) {
                // fromJson2 already returns ExamHomeBean, so the cast changes nothing.
                ExamHomeBean result = (ExamHomeBean) Utils.fromJson2(resultData, ExamHomeBean.class);
                view.showExamHome(result);
            }
        }

        @Override
        public void onError(String error) {
            // Both failure calls run together, so the view shows the message and also drops any
            // loading indicator started for the request.
            view.showError(error);
            view.hideLoading();
        }

    }
