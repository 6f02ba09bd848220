/*
 * Handles a registration file upload for a RegisterView. Loading is hidden first, and the raw
 * response is decoded straight to a FileUploadBean. Code 200 passes the bean to onUploadSuccess,
 * and any other code shows the server message when one exists.
 */
package app.presenter;

import app.api.ApiService;
import app.view.RegisterView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.FileUploadBean;

/**
 * 注册：上传文件回调
 */
public final class UploadResultCallback implements ApiService.ResponseCallback {
    public final RegisterView view;

    public UploadResultCallback(RegisterView registerView) {
        this.view = registerView;
    }

    @Override
    public void onSuccess(String data) {
        this.view.hideLoading();
        FileUploadBean uploadBean = (FileUploadBean) new Gson().fromJson(data, FileUploadBean.class);
        if (uploadBean.getCode() == 200) {
            this.view.onUploadSuccess(uploadBean);
        } else {
            String msg = uploadBean.getMsg();
            // A non-200 code with a null message ends without any error shown.
            if (msg != null) {
                this.view.showError(msg);
            }
        }
    }

    @Override
    public void onError(String error) {
        this.view.showError(error);
        this.view.hideLoading();
    }
}
