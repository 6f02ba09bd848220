/*
 * Loads the worker info for a plain BaseView and reports it through onAccountLoaded, passing null
 * when the response holds no data. loadWorkerInfo checks the network with the caller's flag and
 * subscribes a callback to listServiceWorkers via the repository in apiService. Both callback
 * methods call getView() again when the response arrives and drop it if that is null. detach
 * clears apiService, so later loads return at once.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.listener.Utils;
import contract.BaseView;
import com.mellezo.kdntfwb.bean.WorkerInfoBean;

import kotlin.jvm.internal.Intrinsics;

public final class AccountPresenter extends BaseNetworkPresenter<BaseView> {

    public ApiService apiService = new StrApiRepository1();

    public final void loadWorkerInfo(boolean isShowDialog) {
        final BaseView view = this.getView();
        if (this.apiService != null && view != null) {
            // The caller's flag goes to checkNetworkWithFlag unchanged, and a false result means
            // no request is sent.
            if (this.checkNetworkWithFlag(view, isShowDialog)) {
                ApiService service = this.apiService;
                Intrinsics.checkNotNull(service);
                // The field must hold a StrApiRepository1, or this cast fails.
                StrApiRepository1 repository = (StrApiRepository1) service;

                ApiService.ResponseCallback responseCallback = new ApiService.ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        // The view is read again rather than captured at send time. If getView()
                        // returns null when the response arrives, the response is dropped instead
                        // of reaching an old view.
                        BaseView view = AccountPresenter.this.getView();
                        if (view == null) return;
                        String resultData = AccountPresenter.this.parseStringResponse(view, data);
                        WorkerInfoBean workerInfoBean = null;
                        // Unlike the other loaders, an empty result still reaches the view, as
                        // null. onAccountLoaded must therefore accept null.
                        if (!TextUtils.isEmpty(resultData)) {
                            // The fromJson2 result is passed on without a null check, so a null
                            // parse also reaches onAccountLoaded as null.
                            workerInfoBean = (WorkerInfoBean) Utils.fromJson2(resultData, WorkerInfoBean.class);
                            view.onAccountLoaded(workerInfoBean);
                        } else view.onAccountLoaded(null);
                    }

                    @Override
                    public void onError(String error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        BaseView view = AccountPresenter.this.getView();
                        // Failures follow the same rule: with no view there is no error message
                        // and no hideLoading call.
                        if (view == null) return;
                        view.showError(error);
                        view.hideLoading();
                    }
                };

                // StringCallbackSubscriber is the wrapper that pairs with this request.
                repository.subscribe(repository.apiService.listServiceWorkers(), new StringCallbackSubscriber(responseCallback));
            }
        }
    }

    @Override
    public void detach() {
        super.detach();
        // Runs after the base detach, and leaves loadWorkerInfo with nothing to send through.
        if (apiService != null) {
            apiService = null;
        }
    }
}
