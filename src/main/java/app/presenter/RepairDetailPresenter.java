/*
 * Fetches one repair order's detail for a RepairDetailView and shows the parsed RepairBean. Two
 * loadRepairDetail overloads do this. The one-argument form uses apiService, a fixed false network
 * flag, and Utils.fromJson2 with a null check on the bean. The two-argument form uses repairModel,
 * the caller's flag, and Utils.fromJson without that check. Both send fetchRepairOrderDetail with
 * the id and report failures by showing the error, then hiding loading. detach clears both fields.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.listener.Utils;
import app.view.RepairDetailView;
import com.mellezo.kdntfwb.bean.RepairBean;

import kotlin.jvm.internal.Intrinsics;

public final class RepairDetailPresenter extends BaseNetworkPresenter<RepairDetailView> {

    /**
     * Used only by the one-argument overload.
     */
    public ApiService apiService = new StrApiRepository1();
    /**
     * Used only by the two-argument overload and assigned in the constructor.
     */
    public ApiService repairModel;

    public RepairDetailPresenter() {
        this.repairModel = new StrApiRepository1();
    }

    /**
     * In this form the caller cannot choose the network-check flag; it is always false.
     */
    public final void loadRepairDetail(long repairId) {
        final RepairDetailView view = this.getView();
        if (this.apiService != null && view != null) {
            if (this.checkNetworkWithFlag(view, false)) {
                ApiService service = this.apiService;
                Intrinsics.checkNotNull(service);
                // The field must hold a StrApiRepository1, or this cast fails.
                StrApiRepository1 repository = (StrApiRepository1)service;
                // The callback keeps the view captured before sending.
                ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        String resultData = RepairDetailPresenter.this.parseStringResponse(view, data);
                        // A null or empty result skips showRepairDetail.
                        if (!TextUtils.isEmpty(resultData)) {
                            RepairBean result = (RepairBean) Utils.fromJson2(resultData, RepairBean.class);
                            RepairDetailView detailView = view;
                            // Throws if fromJson2 returned null, so the view never receives a null
                            // bean here.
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

                // The id is passed to fetchRepairOrderDetail unchanged.
                repository.subscribe(repository.apiService.fetchRepairOrderDetail(repairId), new StringCallbackSubscriber(callback));
            }
        }
    }

    /**
     * Here the caller decides the flag given to checkNetworkWithFlag.
     */
    public final void loadRepairDetail(final long id, boolean isShowProgress) {
        final RepairDetailView view = this.getView();
        // A null repairModel or view makes the call do nothing, with no message.
        if ((this.repairModel != null) && (view != null)) {
            if (!this.checkNetworkWithFlag(view, isShowProgress)) {
                return;
            }

            ApiService model = this.repairModel;
            Intrinsics.checkNotNull(model);
            // The cast ties this presenter to StrApiRepository1. Any other ApiService in the
            // public field would throw here.
            StrApiRepository1 repairDetailRepository = (StrApiRepository1) model;
            ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = RepairDetailPresenter.this.parseStringResponse(view, data);
                    if (!TextUtils.isEmpty(resultData)) {
                        // fromJson is used instead of fromJson2, and its result goes to
                        // showRepairDetail without the null check the other overload makes.
                        RepairBean result = (RepairBean) Utils.fromJson(resultData, RepairBean.class);
                        view.showRepairDetail(result);
                    }
                }

                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    // The error is shown first, then loading is hidden.
                    view.showError(error);
                    view.hideLoading();
                }
            };
            repairDetailRepository.subscribe(repairDetailRepository.apiService.fetchRepairOrderDetail(id), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        // Both fields are cleared after the base detach, which stops both overloads.
        super.detach();
        if (apiService != null) {
            apiService = null;
        }
        if (this.repairModel != null) {
            this.repairModel = null;
        }
    }
}
