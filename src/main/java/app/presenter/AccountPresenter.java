package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.CurrentWorkerRepository;
import app.api.CurrentWorkerSubscriber;
import app.listener.Utils;
import app.view.BaseView;
import com.mellezo.kdntfwb.bean.WorkerInfoBean;

import kotlin.jvm.internal.Intrinsics;

public final class AccountPresenter extends BaseNetworkPresenter<BaseView> {

    public ApiService apiService = new CurrentWorkerRepository();

    /**
     * Loads the current worker. Does nothing after detach or when no view is attached.
     */
    public final void loadWorkerInfo(boolean isShowDialog) {
        final BaseView view = this.getView();
        if (this.apiService != null && view != null) {
            if (this.checkNetworkWithFlag(view, isShowDialog)) {
                ApiService service = this.apiService;
                Intrinsics.checkNotNull(service);
                // The field must hold a CurrentWorkerRepository, or this cast fails.
                CurrentWorkerRepository repository = (CurrentWorkerRepository) service;

                ApiService.ResponseCallback responseCallback = new ApiService.ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        String resultData = AccountPresenter.this.parseStringResponse(view, data);
                        WorkerInfoBean workerInfoBean = null;
                        // Unlike the other loaders, an empty result still reaches the view, as
                        // null. showWorkerInfo must therefore accept null.
                        if (!TextUtils.isEmpty(resultData)) {
                            workerInfoBean = (WorkerInfoBean) Utils.fromJson2(resultData, WorkerInfoBean.class);
                            view.showWorkerInfo(workerInfoBean);
                        } else view.showWorkerInfo(null);
                    }

                    @Override
                    public void onError(String error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        view.showError(error);
                        view.hideLoading();
                    }
                };

                // CurrentWorkerSubscriber is the wrapper that pairs with this request.
                repository.subscribe(repository.apiService.getWorkerInfo(), new CurrentWorkerSubscriber(responseCallback));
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
