/*
 * Forwards the non-empty payload from RepairPresenter.parseStringResponse to
 * RepairView.onSaveSuccess without parsing it. Transport errors show their text and hide the
 * loading indicator.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.RepairView;

/**
 * 字符串结果
 */
public final class StringValueCallback implements ApiService.ResponseCallback {
        public final RepairPresenter presenter;
        public final RepairView view;

        public StringValueCallback(RepairPresenter presenter, RepairView view) {
            this.presenter = presenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            // TextUtils.isEmpty is true for null and zero-length strings, so in both cases
            // onSaveSuccess is skipped.
            if (!TextUtils.isEmpty(resultData)) {
                view.onSaveSuccess(resultData);
            }
        }

        @Override
        public void onError(String error) {
            view.showError(error);
            view.hideLoading();
        }
    }
