/*
 * Uploads one image for an OpinionSubmitView. uploadImage checks the network with a fixed
 * uploading message, then sends the multipart part through repository.execute with an
 * ImageUploadCallback that reports the result. detach clears the repository, after which
 * uploadImage does nothing.
 */
package app.presenter;

import app.api.StrApiRepository1;
import app.view.OpinionSubmitView;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MultipartBody;

public final class ImagePresenter extends BaseNetworkPresenter<OpinionSubmitView> {

    /**
     * Typed as StrApiRepository1, so no cast is needed here, unlike most presenters in this
     * package.
     */
    public StrApiRepository1 repository = new StrApiRepository1(0);

    public final void uploadImage(MultipartBody.Part file) {
        final OpinionSubmitView view = this.getView();
        if (this.repository != null && view != null) {
            // The message is handed to checkNetworkWithMessage, and a false result means nothing
            // is sent.
            if (this.checkNetworkWithMessage(view, "上传中...")) {
                StrApiRepository1 repository = this.repository;
                Intrinsics.checkNotNull(repository);
                // Both locals read the same field: one supplies execute, the other the apiService
                // whose uploadFile builds the request.
                StrApiRepository1 document = this.repository;
                Intrinsics.checkNotNull(document);
                repository.execute(document.apiService.uploadFile(file), new ImageUploadCallback(view));
            }
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (this.repository != null) {
            this.repository = null;
        }
    }
}
