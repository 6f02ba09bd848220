/*
 * Handles the daily-exam reply for an ExamView. The raw body goes through the presenter's
 * parseStringResponse, and a non-empty result is parsed into a DailyExamBean and handed to
 * onDailyExamLoaded.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.ExamView;
import com.mellezo.kdntfwb.bean.DailyExamBean;

/**
 * 获取每日一考
 */
public final class DailyExamCallback2 implements ApiService.ResponseCallback {
        public final ExamPresenter presenter;
        public final ExamView view;

        public DailyExamCallback2(ExamPresenter presenter, ExamView view) {
            this.presenter = presenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            // TextUtils.isEmpty is true for null and for a zero-length string, so in either case
            // the view gets no success call.
            if (!TextUtils.isEmpty(resultData)) {
                // fromJson2 already returns DailyExamBean, so the cast changes nothing.
                DailyExamBean dailyExam = (DailyExamBean) Utils.fromJson2(resultData, DailyExamBean.class);
                view.onDailyExamLoaded(dailyExam);
            }
        }

        @Override
        public void onError(String error) {
            view.showError(error);
            view.hideLoading();
        }
    }
