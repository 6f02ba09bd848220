/*
 * Reads an upload reply for an OrderView with Gson into a FileUploadBean, without
 * parseStringResponse, and calls onImageUploaded when code is 200.
 */
package app.presenter;

import app.api.ApiService;
import app.view.OrderView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.FileUploadBean;

public final class UploadCallback implements ApiService.ResponseCallback {
        public final OrderView view;

        public UploadCallback(OrderView view) {
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            // The success path makes no hideLoading call; in this callback only onError hides the
            // indicator.
            FileUploadBean bean = new Gson().fromJson(data, FileUploadBean.class);
            // Codes other than 200 show msg when it is non-null.
            if (bean.getCode() == 200) {
                view.onImageUploaded(bean);
            } else {
                String msg = bean.getMsg();
                if (msg != null) {
                    view.showError(msg);
                }
            }
        }

        @Override
        public void onError(String error) {
            view.showError(error);
            view.hideLoading();
        }
    }
