/*
 * Fetches the worker's account details and hands the parsed WorkerInfoBean to an AccountInfoView.
 * loadWorkerInfo checks the network, builds a callback and subscribes it to listServiceWorkers
 * through the repository held in apiService. detach clears that field, and after that
 * loadWorkerInfo returns without sending anything.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.api.ApiService;
import app.listener.Utils;
import app.view.AccountInfoView;
import com.mellezo.kdntfwb.bean.WorkerInfoBean;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfoPresenter extends BaseNetworkPresenter<AccountInfoView> {

    /**
     * Set to null by detach; nothing else in this class assigns it, so a detached presenter sends
     * no more requests.
     */
    public ApiService apiService = new StrApiRepository1();

    public final void loadWorkerInfo() {
        final AccountInfoView view = this.getView();
        if (this.apiService != null && view != null) {
            // The request goes out only when checkNetworkWithFlag returns true. Here the flag is
            // fixed at true, where AccountPresenter passes its caller's value.
            if (this.checkNetworkWithFlag(view, true)) {
                ApiService service = this.apiService;
                Intrinsics.checkNotNull(service);
                // The field must hold a StrApiRepository1, or this cast fails.
                StrApiRepository1 repository = (StrApiRepository1) service;

                // The callback keeps the view read before sending and does not call getView()
                // again when the response arrives.
                ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        String result = parseStringResponse(view, data);
                        // TextUtils.isEmpty covers both null and "", so when parseStringResponse
                        // yields nothing, no view method is called.
                        if (!TextUtils.isEmpty(result)) {
                            WorkerInfoBean personInfo = (WorkerInfoBean) Utils.fromJson2(result, WorkerInfoBean.class);
                            AccountInfoView accountInfoView = view;
                            // Throws if fromJson2 returned null, so showWorkerInfo never receives
                            // null.
                            Intrinsics.checkNotNullExpressionValue(personInfo, "personInfo");
                            accountInfoView.showWorkerInfo(personInfo);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        // The error text is shown before the loading indicator is hidden.
                        view.showError(error);
                        view.hideLoading();
                    }
                };
                // StringCallbackSubscriber is the wrapper that pairs with this request.
                repository.subscribe(repository.apiService.listServiceWorkers(), new StringCallbackSubscriber(callback));
            }
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (apiService != null) {
            apiService = null;
        }
    }

}
