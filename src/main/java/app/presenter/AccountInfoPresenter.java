package app.presenter;

import android.text.TextUtils;

import app.api.AccountInfoRepository;
import app.api.AccountInfoSubscriber;
import app.api.ApiService;
import app.listener.Utils;
import app.view.AccountInfoView;
import com.mellezo.kdntfwb.bean.WorkerInfoBean;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfoPresenter extends BaseNetworkPresenter<AccountInfoView> {

    public ApiService apiService = new AccountInfoRepository();

    /**
     * Loads worker info, always with the dialog flag set to true. Does nothing after detach or
     * without a view.
     */
    public final void loadWorkerInfo() {
        final AccountInfoView view = this.getView();
        if (this.apiService != null && view != null) {
            if (this.checkNetworkWithFlag(view, true)) {
                ApiService service = this.apiService;
                Intrinsics.checkNotNull(service);
                // The field must hold an AccountInfoRepository, or this cast fails.
                AccountInfoRepository repository = (AccountInfoRepository) service;

                ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        String result = parseStringResponse(view, data);
                        // An empty parsed result means the view receives nothing, not an empty
                        // bean.
                        if (!TextUtils.isEmpty(result)) {
                            WorkerInfoBean personInfo = (WorkerInfoBean) Utils.fromJson2(result, WorkerInfoBean.class);
                            AccountInfoView accountInfoView = view;
                            Intrinsics.checkNotNullExpressionValue(personInfo, "personInfo");
                            accountInfoView.showAccountInfo(personInfo);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        view.showError(error);
                        view.hideLoading();
                    }
                };
                // AccountInfoSubscriber is the wrapper that pairs with this request.
                repository.subscribe(repository.apiService.getWorkerInfo(), new AccountInfoSubscriber(callback));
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
