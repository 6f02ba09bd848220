/*
 * Reports a file upload result to a FileUploadView. The raw response is decoded straight to a
 * FileUploadBean, with no presenter parse step, after loading is hidden. Code 200 passes the bean
 * to onUploadSuccess, and any other code shows the server message when one is present.
 */
package app.presenter;

import app.api.ApiService;
import app.view.FileUploadView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.FileUploadBean;

/**
 * 上传文件回调
 */
public final class FileUploadCallback3 implements ApiService.ResponseCallback {
    public final FileUploadView view;

    public FileUploadCallback3(FileUploadView fileUploadView) {
        this.view = fileUploadView;
    }

    @Override
    public void onSuccess(String data) {
        this.view.hideLoading();
        Object fromJson = new Gson().fromJson(data, FileUploadBean.class);
        FileUploadBean uploadBean = (FileUploadBean)fromJson;
        if (uploadBean.getCode() == 200) {
            this.view.onUploadSuccess(uploadBean);
        } else {
            String msg = uploadBean.getMsg();
            // A non-200 code with a null message shows nothing to the view.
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
