/*
 * Keeps a StrApiRepository1 as the ApiService for FileUploadView uploads and releases it in
 * detach, once the base class has detached.
 */
package app.presenter;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.view.FileUploadView;

/**
 * 上传文件 Presenter
 */
public final class UploadPresenter extends BaseNetworkPresenter<FileUploadView> {
    public ApiService api = new StrApiRepository1();

    @Override
    public void detach() {
        super.detach();
        if (api != null) {
            api = null;
        }
    }
}
