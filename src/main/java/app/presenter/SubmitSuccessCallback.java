/*
 * Confirms a submission on a LinkView when LinkPresenter.parseStringResponse returns a non-empty
 * payload; the payload itself is not read.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.LinkView;

/**
 * 提交结果
 */
public final class SubmitSuccessCallback implements ApiService.ResponseCallback {
        public final LinkPresenter presenter;
        public final LinkView view;

        public SubmitSuccessCallback(LinkPresenter orderLinkPresenter, LinkView view) {
            this.presenter = orderLinkPresenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            if (!TextUtils.isEmpty(resultData)) {
                // The view gets a fixed message here instead of the payload, so every success
                // shows the same text.
                view.onSubmitSuccess("提交成功");
            }
        }

        @Override
        public void onError(String error) {
            view.showError(error);
            view.hideLoading();
        }
    }
