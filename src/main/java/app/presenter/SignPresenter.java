/*
 * Sends a face picture for comparison on behalf of a SignView. compareFace wraps the file as an
 * image/jpeg body inside a multipart part and subscribes the compareFace call with a
 * VerifyCallback bound to the view. detach releases the api.
 */
package app.presenter;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.view.SignView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 签名 Presenter
 */
public final class SignPresenter extends BaseNetworkPresenter<SignView> {
    public ApiService api = new StrApiRepository1();

    /** Sends the captured face picture (part "file") for comparison; VerifyCallback hands the result to the view. */
    public final void compareFace(File file) {
        SignView view = getView();
        // Nothing is sent when detach has released the api, when no view is attached, or when the
        // network check fails.
        if (api != null && view != null && checkNetworkWithFlag(view, true)) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
            api.subscribe(api.apiService.compareFace(MultipartBody.Part.createFormData("file", file.getName(), body)), new VerifyCallback(view));
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (api != null) {
            api = null;
        }
    }
}
