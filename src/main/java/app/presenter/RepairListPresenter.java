/*
 * Loads the repair order list for the attached RepairListView. loadRepairList stops if there is no
 * repository or view, and when the network check fails it also calls hideRefresh before returning.
 * Otherwise it builds a JSON body from params and subscribes listRepairOrdersByWorker through a
 * StringCallbackSubscriber. The callback unwraps the reply, decodes a RepairListBean with Gson and
 * passes only its list to showRepairList. Errors show the message, then hide loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.view.RepairListView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.RepairListBean;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;
import okhttp3.RequestBody;

public final class RepairListPresenter extends BaseNetworkPresenter<RepairListView> {
    public ApiService repairListModel;

    public RepairListPresenter() {
        this.repairListModel = new StrApiRepository1();
    }

    public final void loadRepairList(Map<String, ? extends Object> params, boolean isShowProgress) {
        final RepairListView view = this.getView();
        if ((this.repairListModel != null) && (view != null)) {
            if (!this.checkNetworkWithFlag(view, isShowProgress)) {
                // No request follows, so this is the only place this call ends the refresh;
                // onError below does not call hideRefresh.
                view.hideRefresh();
                return;
            }

            ApiService model = this.repairListModel;
            Intrinsics.checkNotNull(model);
            // The cast ties this presenter to StrApiRepository1. Any other ApiService in the
            // public field would throw here.
            StrApiRepository1 repairListRepository = (StrApiRepository1) model;
            RequestBody parameters = this.buildJsonBody(params);
            ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = RepairListPresenter.this.parseStringResponse(view, data);
                    // A null or empty unwrapped result stops here and showRepairList is not
                    // called.
                    if (!TextUtils.isEmpty(resultData)) {
                        RepairListBean listData = new Gson().fromJson(resultData, RepairListBean.class);
                        view.showRepairList(listData.getList());
                    }
                }

                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.showError(error);
                    view.hideLoading();
                }
            };
            repairListRepository.subscribe(repairListRepository.apiService.listRepairOrdersByWorker(parameters), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        // After the base detach, the null field makes later loadRepairList calls return early,
        // without calling hideRefresh.
        super.detach();
        if (this.repairListModel != null) {
            this.repairListModel = null;
        }
    }
}
