/*
 * Loads the charging station list for the attached ChargingStationView. loadChargingStations
 * returns early if there is no repository, no view, or the network check fails. Otherwise it
 * builds a JSON body from params and subscribes listElecInByWorker through a
 * StringCallbackSubscriber. The callback unwraps the reply with parseStringResponse, decodes a
 * ChargingStationListBean and passes only its list to showStations. Errors show the message, then
 * hide loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.listener.Utils;
import app.view.ChargingStationView;
import com.mellezo.kdntfwb.bean.ChargingStationListBean;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;
import okhttp3.RequestBody;

public final class ChargingStationPresenter extends BaseNetworkPresenter<ChargingStationView> {
    public ApiService chargingStationModel;

    public ChargingStationPresenter() {
        this.chargingStationModel = new StrApiRepository1();
    }

    public final void loadChargingStations(Map<String, ? extends Object> params, boolean isShowProgress) {
        final ChargingStationView view = this.getView();
        if ((this.chargingStationModel != null) && (view != null)) {
            // isShowProgress only reaches the network check; onSuccess here does not call
            // hideLoading itself.
            if (!this.checkNetworkWithFlag(view, isShowProgress)) {
                return;
            }
            ApiService model = this.chargingStationModel;
            Intrinsics.checkNotNull(model);
            // The cast ties this presenter to StrApiRepository1. Any other ApiService in
            // the public field would throw here.
            StrApiRepository1 chargingStationRepository = (StrApiRepository1) model;
            // The body is built once per call from the caller's params map.
            RequestBody parameter = this.buildJsonBody(params);
            ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = ChargingStationPresenter.this.parseStringResponse(view, data);
                    // A null or empty unwrapped result stops here and showStations is not called.
                    if (!TextUtils.isEmpty(resultData)) {
                        ChargingStationListBean stationData = (ChargingStationListBean) Utils.fromJson(resultData, ChargingStationListBean.class);
                        view.showStations(stationData.getList());
                    }
                }

                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.showError(error);
                    view.hideLoading();
                }
            };
            chargingStationRepository.subscribe(chargingStationRepository.apiService.listElecInByWorker(parameter), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        // Runs the base detach before dropping the repository; afterwards loadChargingStations
        // stops at its null check.
        super.detach();
        if (this.chargingStationModel != null) {
            this.chargingStationModel = null;
        }
    }
}
