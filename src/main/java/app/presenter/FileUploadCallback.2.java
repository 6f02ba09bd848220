package app.presenter;

import app.api.ApiService;
import app.view.DataView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.FileUploadBean;
import kotlin.jvm.internal.Intrinsics;

public final class FileUploadCallback implements ApiService.ResponseCallback {
    public final DataView view;

    public FileUploadCallback(DataView view) {
        this.view = view;
    }

    /**
     * Loading is hidden first, so every successful reply ends it whatever the code.
     */
    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        view.hideLoading();
        FileUploadBean result = new Gson().fromJson(data, FileUploadBean.class);
        // Only code 200 counts as success. For any other code the server message is shown, or
        // nothing when msg is null.
        if (result.getCode() == 200) {
            view.onFileUploaded(result);
        } else {
            String msg = result.getMsg();
            if (msg != null) {
                view.showError(msg);
            }
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.view.showError(error);
        this.view.hideLoading();
    }
}
