/*
 * Parses an upload reply straight into FileUploadBean for a FileUploadView. Loading is hidden
 * first. Code 200 goes to onUploadSuccess, and any other code shows msg when it is present.
 */
package app.presenter;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.FileUploadBean;

import kotlin.jvm.internal.Intrinsics;
import app.view.FileUploadView;

import app.api.ApiService;

public final class FileUploadCallback implements ApiService.ResponseCallback {
    public final FileUploadView view;

    public FileUploadCallback(FileUploadView submitView) {
        this.view = submitView;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.view.hideLoading();
        FileUploadBean bean = (FileUploadBean) new Gson().fromJson(data, FileUploadBean.class);
        // The check reads the code field of the parsed body.
        if (bean.getCode() == 200) {
            this.view.onUploadSuccess(bean);
            return;
        }
        String it = bean.getMsg();
        // A failed upload without a msg leaves the view with no message.
        if (it != null) {
            this.view.showError(it);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The error is shown first, then loading is hidden.
        this.view.showError(error);
        this.view.hideLoading();
    }
}
