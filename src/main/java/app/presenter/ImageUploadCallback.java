/*
 * Turns an image upload response into either onUploadSuccess with the parsed FileUploadBean or an
 * error message for an OpinionSubmitView. The body is parsed directly, and only the bean's own
 * code decides success: 200 succeeds, and any other value shows msg when there is one.
 */
package app.presenter;

import app.api.ApiService;
import app.view.OpinionSubmitView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.FileUploadBean;

import kotlin.jvm.internal.Intrinsics;

public final class ImageUploadCallback implements ApiService.ResponseCallback {
    public final OpinionSubmitView view;

    public ImageUploadCallback(OpinionSubmitView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // hideLoading is called before parsing, so it runs for every onSuccess, including the
        // outcomes that show nothing.
        view.hideLoading();
        FileUploadBean responseData = (new Gson()).fromJson(data, FileUploadBean.class);
        // An empty body parses to null and, like a null message, shows nothing.
        if (responseData == null) {
            return;
        }
        if (responseData.getCode() == 200) {
            view.onUploadSuccess(responseData);
        } else {
            String it = responseData.getMsg();
            if (it != null) {
                view.showError(it);
            }
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The error is shown first, then loading is hidden.
        view.showError(error);
        view.hideLoading();
    }
}
