/*
 * Uploads one multipart file part for the attached OrderView and delivers the reply to
 * UploadCallback through a StringCallbackSubscriber. detach clears the repository, so later
 * uploads do nothing.
 */
package app.presenter;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.api.StringCallbackSubscriber;
import app.view.OrderView;
import okhttp3.MultipartBody;

public final class FileUploadPresenter extends BaseNetworkPresenter<OrderView> {
    public ApiService api = new StrApiRepository1();

    /**
     * 上传文件
     */
    public final void uploadFile(MultipartBody.Part file) {
        final OrderView view = getView();

        if (api != null && view != null) {
            // A false result from checkNetworkWithFlag ends the call before any request is built.
            if (!checkNetworkWithFlag(view, false)) {
                return;
            }
            // The cast holds only while api is the StrApiRepository1 assigned at construction.
            StrApiRepository1 repository = (StrApiRepository1) api;
            repository.subscribe(repository.apiService.uploadFile(file), new StringCallbackSubscriber(new UploadCallback(view)));
        }
    }

    @Override
    public void detach() {
        super.detach();
        api = null;
    }
}
