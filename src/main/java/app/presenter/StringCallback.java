/*
 * Forwards the non-empty payload from FileUploadPresenter.parseStringResponse as a string to
 * OrderView.onUploadSuccess. Errors show the message and hide the loading indicator.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.OrderView;

/**
 * 字符串结果
 */
public final class StringCallback implements ApiService.ResponseCallback {
        public final FileUploadPresenter presenter;
        public final OrderView view;

        public StringCallback(FileUploadPresenter presenter, OrderView view) {
            this.presenter = presenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            // A null or empty payload ends here without any view call, since TextUtils.isEmpty
            // covers both cases.
            if (!TextUtils.isEmpty(resultData)) {
                view.onUploadSuccess(resultData);
            }
        }

        @Override
        public void onError(String error) {
            view.showError(error);
            view.hideLoading();
        }
    }
