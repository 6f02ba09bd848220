/*
 * Reports a successful registration on a NewRegisterView by passing the non-empty payload from
 * ContentPresenter.parseStringResponse to onRegisterSuccess. Errors show the message and hide the
 * loading indicator.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.NewRegisterView;

/**
 * 字符串结果
 */
public final class TextResultCallback implements ApiService.ResponseCallback {
        public final ContentPresenter presenter;
        public final NewRegisterView view;

        public TextResultCallback(ContentPresenter contentPresenter, NewRegisterView view) {
            this.presenter = contentPresenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            if (!TextUtils.isEmpty(resultData)) {
                // String.valueOf on a String that passed the isEmpty check returns that same text,
                // so the payload reaches the view as received.
                view.onRegisterSuccess(String.valueOf(resultData));
            }
        }

        @Override
        public void onError(String error) {
            view.showError(error);
            view.hideLoading();
        }
    }
