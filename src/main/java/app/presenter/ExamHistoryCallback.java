/*
 * Turns the exam-history reply into an ExamHistoryListBean and passes its list to
 * ExamHistoryView.showHistory. Transport errors show the message and hide the loading indicator.
 */
package app.presenter;

import app.api.ApiService;
import app.listener.Utils;
import app.view.ExamHistoryView;
import com.mellezo.kdntfwb.bean.ExamHistoryListBean;

/**
 * 考试历史列表
 */
public final class ExamHistoryCallback implements ApiService.ResponseCallback {
        public final ExamHistoryPresenter presenter;
        public final ExamHistoryView view;

        public ExamHistoryCallback(ExamHistoryPresenter presenter, ExamHistoryView view) {
            this.presenter = presenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data1) {
            String resultData = presenter.parseStringResponse(view, data1);
            // Only null is filtered here, unlike the isEmpty checks in the sibling callbacks, so
            // an empty string still reaches fromJson2.
            if (resultData != null) {
                ExamHistoryListBean result =
                        (ExamHistoryListBean) Utils.fromJson2(resultData, ExamHistoryListBean.class);
                view.showHistory(result.getList());
            }

        }

        @Override
        public void onError(String error) {
            view.showError(error);
            view.hideLoading();
        }
    }
