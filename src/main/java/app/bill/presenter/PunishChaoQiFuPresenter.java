/*
 * Shows the ChaoQiElecFu list of the settlement detail on a CdzClaimentView. loadPunishChaoQiFu
 * sends fetchSettlementDetail through requestHolder, with a JSON body built from params. It parses
 * a non-empty result into PunishRewardBean and passes getChaoQiElecFuList to showList. Errors are
 * shown and then hideLoading is called, and detach nulls requestHolder, which turns later loads
 * into no-ops.
 */
package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.bill.view.CdzClaimentView;
import app.presenter.BaseNetworkPresenter;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.bill.PunishRewardBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PunishChaoQiFuPresenter extends BaseNetworkPresenter<CdzClaimentView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);

    public final void loadPunishChaoQiFu(Map<String, ? extends Object> params, boolean showWaitingDialog) {
        // Unlike its siblings, this method keeps the view in a plain local. The anonymous callback
        // can capture it because the local is effectively final.
        CdzClaimentView view = getView();
        if (this.requestHolder != null && view != null) {
            // A failed network check returns without subscribing. The showWaitingDialog flag only
            // goes to that check.
            if (!checkNetworkWithFlag(view,showWaitingDialog)) {
                return;
            }
            StrApiRepository1 requestHolder = this.requestHolder;
            Intrinsics.checkNotNull(requestHolder);
            StrApiRepository1 repository = this.requestHolder;
            Intrinsics.checkNotNull(repository);
            requestHolder.subscribe(repository.apiService.fetchSettlementDetail(buildJsonBody(params)), (ApiService.ResponseCallback)(new ApiService.ResponseCallback() {
                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.showError(error);
                    view.hideLoading();
                }


                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = PunishChaoQiFuPresenter.this.parseStringResponse(view,data);
                    // Null and empty results both skip parsing and showList.
                    if(!TextUtils.isEmpty(resultData)) {
                        PunishRewardBean bean = new Gson().fromJson(resultData, PunishRewardBean.class);
                        view.showList(bean.getChaoQiElecFuList());
                    }
                }
            }));
        }
    }


    @Override
    public void detach() {
        super.detach();
        if (this.requestHolder != null) {
            this.requestHolder = null;
        }

    }
}
