package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.listener.Utils;
import app.view.RepairContactView;
import com.mellezo.kdntfwb.bean.RepairBean;

import kotlin.jvm.internal.Intrinsics;

/** Loads a repair order with its contact records for RepairContactActivity. */
public final class RepairContactPresenter extends BaseNetworkPresenter<RepairContactView> {

    /** Fetches the repair by id, with the progress dialog; the view shows its contact records. */
    public final void loadRepairContacts(long repairId) {
        final RepairContactView view = this.getView();
        if (this.model == null || view == null || !this.checkNetworkWithFlag(view, true)) {
            return;
        }
        StrApiRepository1 repository = (StrApiRepository1) this.model;
        ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                Intrinsics.checkNotNullParameter(data, "data");
                String resultData = RepairContactPresenter.this.parseStringResponse(view, data);
                if (!TextUtils.isEmpty(resultData)) {
                    view.showRepairContacts((RepairBean) Utils.fromJson(resultData, RepairBean.class));
                }
            }

            @Override
            public void onError(String error) {
                Intrinsics.checkNotNullParameter(error, "error");
                view.showError(error);
                view.hideLoading();
            }
        };
        repository.subscribe(repository.apiService.fetchRepairOrderDetail(repairId), new StringCallbackSubscriber(callback));
    }
}
