package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.ChargingStationRepository;
import app.api.ChargingStationSubscriber;
import app.listener.Utils;
import app.view.ChargingStationView;
import com.mellezo.kdntfwb.bean.ChargingStationListBean;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;
import okhttp3.RequestBody;

public final class ChargingStationPresenter extends BaseNetworkPresenter<ChargingStationView> {
    public ApiService chargingStationModel;

    public ChargingStationPresenter() {
        this.chargingStationModel = new ChargingStationRepository();
    }

    /**
     * Posts params as a JSON body to fetch charging stations, and isShowProgress is passed to the
     * network check. Returns quietly when no view is attached or detach has cleared the model.
     */
    public final void loadChargingStations(Map<String, ? extends Object> params, boolean isShowProgress) {
        final ChargingStationView view = this.getView();
        if ((this.chargingStationModel != null) && (view != null)) {
            if (!this.checkNetworkWithFlag(view, isShowProgress)) {
                return;
            }
            ApiService model = this.chargingStationModel;
            Intrinsics.checkNotNull(model);
            // The cast ties this presenter to ChargingStationRepository. Any other ApiService in
            // the public field would throw here.
            ChargingStationRepository chargingStationRepository = (ChargingStationRepository) model;
            RequestBody parameter = this.buildJsonBody(params);
            ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = ChargingStationPresenter.this.parseStringResponse(view, data);
                    // A null or empty unwrapped result ends here without updating the stations.
                    if (!TextUtils.isEmpty(resultData)) {
                        ChargingStationListBean stationData = (ChargingStationListBean) Utils.fromJson(resultData, ChargingStationListBean.class);
                        // Only the list part of the parsed bean reaches the view.
                        view.showChargingStations(stationData.getList());
                    }
                }

                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.showError(error);
                    view.hideLoading();
                }
            };
            chargingStationRepository.subscribe(chargingStationRepository.apiService.getChargingStations(parameter), new ChargingStationSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (this.chargingStationModel != null) {
            this.chargingStationModel = null;
        }
    }
}
