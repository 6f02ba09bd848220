/*
 * Loads the repair order count for the attached RepairCountView. loadRepairCount stops if there is
 * no repository, no view, or the network check fails. Otherwise it subscribes
 * countRepairOrdersByWorker, which takes no arguments, through a StringCallbackSubscriber. The
 * callback unwraps the reply with parseStringResponse, decodes a RepairCountBean with
 * Utils.fromJson and calls showRepairCount. Errors show the message, then hide loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.listener.Utils;
import app.view.RepairCountView;
import com.mellezo.kdntfwb.bean.RepairCountBean;
import kotlin.jvm.internal.Intrinsics;

public final class RepairCountPresenter extends BaseNetworkPresenter<RepairCountView> {
    public ApiService repairCountModel;

    public RepairCountPresenter() {
        this.repairCountModel = new StrApiRepository1();
    }

    public final void loadRepairCount(boolean isShowProgress) {
        final RepairCountView view = this.getView();
        if ((this.repairCountModel != null) && (view != null)) {
            // isShowProgress reaches only this check; onSuccess here does not call hideLoading.
            if (!this.checkNetworkWithFlag(view, isShowProgress)) {
                return;
            }

            ApiService model = this.repairCountModel;
            Intrinsics.checkNotNull(model);
            // The cast ties this presenter to StrApiRepository1. Any other ApiService in the
            // public field would throw here.
            StrApiRepository1 repairCountRepository = (StrApiRepository1) model;
            ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = RepairCountPresenter.this.parseStringResponse(view, data);
                    // A null or empty unwrapped result stops here, so showRepairCount is not
                    // called.
                    if (!TextUtils.isEmpty(resultData)) {
                        RepairCountBean count = (RepairCountBean) Utils.fromJson(resultData, RepairCountBean.class);
                        view.showRepairCount(count);
                    }
                }

                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.showError(error);
                    view.hideLoading();
                }
            };
            repairCountRepository.subscribe(repairCountRepository.apiService.countRepairOrdersByWorker(), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        // The base detach runs first; the null field then makes later loadRepairCount calls return
        // early.
        super.detach();
        if (this.repairCountModel != null) {
            this.repairCountModel = null;
        }
    }
}
