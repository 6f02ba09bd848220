package app.presenter;

import app.api.ApiRepository2;
import app.api.ApiService;
import app.api.StringCallbackSubscriber24;
import app.view.OrderView;
import okhttp3.MultipartBody;

public final class FileUploadPresenter extends BaseNetworkPresenter<OrderView> {
    public ApiService api = new ApiRepository2();

    /**
     * 上传文件
     */
    public final void uploadFile(MultipartBody.Part file) {
        final OrderView view = getView();

        // After detach (api null), without a view, or when the network check fails, no request is
        // made.
        if (api != null && view != null) {
            if (!checkNetworkWithFlag(view, false)) {
                return;
            }
            // The cast holds only while api is the ApiRepository2 assigned at construction.
            ApiRepository2 repository = (ApiRepository2) api;
            // UploadCallback checks the upload code itself instead of using parseStringResponse.
            repository.subscribe(repository.apiService.uploadFile(file), new StringCallbackSubscriber24(new UploadCallback(view)));
        }
    }

    @Override
    public void detach() {
        super.detach();
        api = null;
    }
}
