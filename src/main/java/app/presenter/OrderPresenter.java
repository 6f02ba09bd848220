/*
 * Sends order completions and document uploads for a DataView through one repository. submitOrder
 * serialises the caller's map to a JSON request body for saveOrderCompletionNew and hands the
 * extracted result text to onAddSuccess. uploadDocument sends a multipart part to uploadFile and
 * leaves the reply to DocumentUploadCallback. Both stop early when the repository is gone, there
 * is no view, or the network check fails; detach clears the repository.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.view.DataView;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class OrderPresenter extends BaseNetworkPresenter<DataView> {

    /**
     * Both submitOrder and uploadDocument go through this field, which must hold a
     * StrApiRepository1.
     */
    public ApiService repository = new StrApiRepository1();

    public final void submitOrder(Map<String, ? extends Object> body) {
        final DataView view = this.getView();
        if (this.repository != null && view != null) {
            // checkNetworkThenClear takes only the view, unlike the flag and message variants used
            // elsewhere.
            if (this.checkNetworkThenClear(view)) {

                // Gson turns the map into JSON text. For example, a map with "note" set to "done"
                // becomes {"note":"done"}.
                String json = (new Gson()).toJson(body);
                // The media type marks the body as UTF-8 JSON; putting MediaType first matches the
                // OkHttp 3 RequestBody.create signature.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                ApiService service = this.repository;
                Intrinsics.checkNotNull(service);
                StrApiRepository1 orderRepository = (StrApiRepository1) service;
                // Throws if create gave null, before any callback is built.
                Intrinsics.checkNotNullExpressionValue(requestBody, "body");
                ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Intrinsics.checkNotNullParameter(data, "data");

                        String resultData = OrderPresenter.this.parseStringResponse(view, data);
                        // The result string is passed to onAddSuccess without parsing; null or
                        // empty results skip it.
                        if (!TextUtils.isEmpty(resultData)) {
                            DataView dataView = view;
                            Intrinsics.checkNotNull(resultData);
                            dataView.onAddSuccess(resultData);
                        }

                    }

                    @Override
                    public void onError(String error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        view.showError(error);
                        view.hideLoading();
                    }
                };
                orderRepository.subscribe(orderRepository.apiService.saveOrderCompletionNew(requestBody), new StringCallbackSubscriber(callback));
            }
        }
    }

    public final void uploadDocument(MultipartBody.Part file) {
        final DataView view = this.getView();
        if (this.repository != null && view != null) {
            // The upload uses the message-based network check with a fixed uploading text.
            if (this.checkNetworkWithMessage(view, "上传中...")) {
                ApiService service = this.repository;
                Intrinsics.checkNotNull(service);
                StrApiRepository1 orderRepository = (StrApiRepository1) service;
                // Upload replies skip parseStringResponse. DocumentUploadCallback reads code 200
                // from the raw body instead.
                DocumentUploadCallback callback = new DocumentUploadCallback(view);
                orderRepository.subscribe(orderRepository.apiService.uploadFile(file), new StringCallbackSubscriber(callback));
            }

        }
    }

    @Override
    public void detach() {
        // Clears the shared repository after the base detach, which stops both submitOrder and
        // uploadDocument.
        super.detach();
        if (repository != null) {
            repository = null;
        }
    }
}
