/*
 * Fetches the worker settlement list for the attached BillView. loadBills returns early if there
 * is no repository, no view, or the network check fails. Otherwise it turns params into a JSON
 * body and sends listWorkerSettlements through StrApiRepository1.request. The callback unwraps the
 * reply with parseStringResponse, decodes it with the type from BillListTypeToken and calls
 * showBills; on error it shows the message, then hides loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.contract.BillView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.BaseListBean;
import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Type;
import java.util.Map;

public final class BillPresenter extends BaseNetworkPresenter<BillView> {
    public StrApiRepository1 billModel;

    public BillPresenter() {
        // Built with the int constructor, unlike the no-argument form the other presenters use.
        this.billModel = new StrApiRepository1(0);
    }

    public final void loadBills(Map<String, ? extends Object> params, boolean isShowProgress) {
        final BillView view = this.getView();
        if ((this.billModel != null) && (view != null)) {
            if (!this.checkNetworkWithFlag(view, isShowProgress)) {
                return;
            }

            // Both locals read the same field; one supplies request, the other its apiService.
            StrApiRepository1 repository = this.billModel;
            Intrinsics.checkNotNull(repository);
            StrApiRepository1 billRepository = this.billModel;
            Intrinsics.checkNotNull(billRepository);
            ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    // Uses the view captured when loadBills ran, not a fresh getView() result.
                    String resultData = BillPresenter.this.parseStringResponse(view, data);
                    if (!TextUtils.isEmpty(resultData)) {
                        Type type = (new BillListTypeToken()).getType();
                        BaseListBean listData = (BaseListBean) (new Gson()).fromJson(resultData, type);
                        view.showBills(listData);
                    }
                }

                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.showError(error);
                    view.hideLoading();
                }
            };
            repository.request(billRepository.apiService.listWorkerSettlements(buildJsonBody(params)), callback);
        }
    }

    @Override
    public void detach() {
        // Clearing the repository after the base detach makes later loadBills calls stop at the
        // null check.
        super.detach();
        if (this.billModel != null) {
            this.billModel = null;
        }
    }
}
