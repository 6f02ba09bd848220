/*
 * Loads a RepairTabCountBean for the attached RepairTabCountView. loadRepairTabCount stops if
 * there is no repository, no view, or the network check fails. Otherwise it subscribes
 * countRepairOrdersByWorkerAlt through a StringCallbackSubscriber. The callback unwraps the reply
 * with parseStringResponse, decodes it with Utils.fromJson and calls showRepairTabCount. Errors
 * show the message, then hide loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.listener.Utils;
import app.view.RepairTabCountView;
import com.mellezo.kdntfwb.bean.RepairTabCountBean;
import kotlin.jvm.internal.Intrinsics;

public final class RepairTabCountPresenter extends BaseNetworkPresenter<RepairTabCountView> {
    public ApiService repairTabCountModel;

    public RepairTabCountPresenter() {
        this.repairTabCountModel = new StrApiRepository1();
    }

    public final void loadRepairTabCount() {
        final RepairTabCountView view = this.getView();
        if ((this.repairTabCountModel != null) && (view != null)) {
            // There is no progress parameter here, so the check always gets false.
            if (!this.checkNetworkWithFlag(view, false)) {
                return;
            }

            ApiService model = this.repairTabCountModel;
            Intrinsics.checkNotNull(model);
            // The cast ties this presenter to StrApiRepository1. Any other ApiService in
            // the public field would throw here.
            StrApiRepository1 repairTabCountRepository = (StrApiRepository1) model;
            ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = RepairTabCountPresenter.this.parseStringResponse(view, data);
                    // Null or empty unwrapped data ends here without calling showRepairTabCount.
                    if (!TextUtils.isEmpty(resultData)) {
                        RepairTabCountBean result = (RepairTabCountBean) Utils.fromJson(resultData, RepairTabCountBean.class);
                        view.showRepairTabCount(result);
                    }
                }

                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.showError(error);
                    view.hideLoading();
                }
            };
            // This is the Alt count call, not the countRepairOrdersByWorker call that
            // RepairCountPresenter uses.
            repairTabCountRepository.subscribe(repairTabCountRepository.apiService.countRepairOrdersByWorkerAlt(), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        // Base detach runs first; the cleared field then makes later loadRepairTabCount calls
        // return early.
        super.detach();
        if (this.repairTabCountModel != null) {
            this.repairTabCountModel = null;
        }
    }
}
