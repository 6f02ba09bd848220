/*
 * Handles a file-upload reply for a RepairView. The whole body is parsed with Gson into a
 * FileUploadBean, bypassing parseStringResponse, and onFileUploaded is called when code is 200.
 */
package app.presenter;

import app.api.ApiService;
import app.view.RepairView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.FileUploadBean;

public final class FileUploadViewCallback implements ApiService.ResponseCallback {
        public final RepairView view;

        public FileUploadViewCallback(RepairView view) {
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            view.hideLoading();
            FileUploadBean bean = new Gson().fromJson(data, FileUploadBean.class);
            if (bean.getCode() == 200) {
                view.onFileUploaded(bean);
            } else {
                // For any other code the server message is shown only when present; a null msg
                // leaves the view silent.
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
