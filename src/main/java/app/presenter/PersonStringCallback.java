/*
 * Passes the payload from OrderCancelPresenter.parseStringResponse unchanged to
 * AccountInfoView2.onUpdateSuccess when it is non-empty.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.AccountInfoView2;

/**
 * 字符串结果
 */
public final class PersonStringCallback implements ApiService.ResponseCallback {
        public final OrderCancelPresenter presenter;
        public final AccountInfoView2 view;

        public PersonStringCallback(OrderCancelPresenter cancelPresenter, AccountInfoView2 view) {
            this.presenter = cancelPresenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            if (!TextUtils.isEmpty(resultData)) {
                // The raw payload string is forwarded as is; no JSON parsing happens in this
                // callback.
                view.onUpdateSuccess(resultData);
            }
        }

        @Override
        public void onError(String error) {
            // Failures show the message and hide the loading indicator.
            view.showError(error);
            view.hideLoading();
        }
    }
