/*
 * Reports a finished exam submission to an ExamView when the presenter's parseStringResponse
 * yields a non-empty result; the result's content is not read.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.ExamView;

/**
 * empty结果
 */
public final class EmptyResultCallback implements ApiService.ResponseCallback {
        public final ExamPresenter presenter;
        public final ExamView view;

        public EmptyResultCallback(ExamPresenter examPresenter, ExamView view) {
            this.presenter = examPresenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            if (!TextUtils.isEmpty(resultData)) {
                // In this branch the view always receives an empty string, whatever the result
                // held.
                view.onSubmitSuccess("");
            }
        }

        @Override
        public void onError(String error) {
            view.showError(error);
            view.hideLoading();
        }

    }
