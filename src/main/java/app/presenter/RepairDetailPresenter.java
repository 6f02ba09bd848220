package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.RepairDetailRepository;
import app.api.RepairDetailSubscriber;
import app.listener.Utils;
import app.view.RepairDetailView;
import com.mellezo.kdntfwb.bean.RepairBean;

import kotlin.jvm.internal.Intrinsics;

public final class RepairDetailPresenter extends BaseNetworkPresenter<RepairDetailView> {

    public ApiService apiService = new RepairDetailRepository();

    /**
     * Loads one repair by id, without a dialog. Does nothing after detach or when no view is
     * attached.
     */
    public final void loadRepairDetail(long repairId) {
        // Captured now, so a late response still reaches this view after detach.
        final RepairDetailView view = this.getView();
        if (this.apiService != null && view != null) {
            if (this.checkNetworkWithFlag(view, false)) {
                ApiService service = this.apiService;
                Intrinsics.checkNotNull(service);
                // The field must hold a RepairDetailRepository, or this cast fails.
                RepairDetailRepository repository = (RepairDetailRepository)service;
                ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        String resultData = RepairDetailPresenter.this.parseStringResponse(view, data);
                        // An empty parsed result means no detail is shown.
                        if (!TextUtils.isEmpty(resultData)) {
                            RepairBean result = (RepairBean) Utils.fromJson2(resultData, RepairBean.class);
                            RepairDetailView detailView = view;
                            Intrinsics.checkNotNullExpressionValue(result, "result");
                            detailView.showRepairDetail(result);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        view.showError(error);
                        view.hideLoading();
                    }
                };

                // The id is passed to getRepairDetail unchanged.
                repository.subscribe(repository.apiService.getRepairDetail(repairId), new RepairDetailSubscriber(callback));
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
