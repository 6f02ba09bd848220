/*
 * Saves an edited account profile for an AccountInfoView2 through the ApiService request path. The
 * bean is serialized to JSON and posted via editServiceWorker. The callback hides loading first,
 * then either passes the parsed reply on or shows the error. detach drops the api, after which
 * updateAccountInfo returns at once.
 */
package app.presenter;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.view.AccountInfoView2;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.AccountInfoReqBean;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 订单撤销
 */
public final class OrderCancelPresenter extends BaseNetworkPresenter<AccountInfoView2> {
    public ApiService api = new StrApiRepository1();

    /** Saves the edited profile; a non-empty reply reaches the view as onUpdateSuccess. */
    public final void updateAccountInfo(AccountInfoReqBean bean) {
        final AccountInfoView2 view = getView();
        // The network check only runs when both api and view exist, because || stops at the first
        // true condition.
        if (api == null || view == null || !checkNetworkWithFlag(view, true)) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean));
        api.request(api.apiService.editServiceWorker(body), new ApiService.ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                view.hideLoading();
                String result = parseStringResponse(view, data);
                // Only a null result is filtered here, so an empty string still reaches
                // onUpdateSuccess.
                if (result != null) {
                    view.onUpdateSuccess(result);
                }
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });
    }

    @Override
    public void detach() {
        super.detach();
        if (api != null) {
            api = null;
        }
    }
}
