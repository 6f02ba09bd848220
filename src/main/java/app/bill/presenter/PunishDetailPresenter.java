/*
 * Loads the settlement detail and shows its KeSuFu list on a CustomerClaimentView. The load method
 * guards on requestHolder and the view, runs checkNetworkWithFlag with the caller's flag and
 * subscribes fetchSettlementDetail on requestHolder. A non-empty parsed result becomes a
 * PunishRewardBean whose getKeSuFuList goes to showList. Errors call showError and then
 * hideLoading, and detach sets requestHolder to null.
 */
package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import billview.CustomerClaimentView;
import app.presenter.BaseNetworkPresenter;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.bill.PunishRewardBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Map;

public final class PunishDetailPresenter extends BaseNetworkPresenter<CustomerClaimentView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);

    /**
     * Sends the shared fetchSettlementDetail request, with the JSON body built from params. The request
     * is skipped after detach or when no view is attached.
     */
    public final void loadPunishDetail(Map<String, ? extends Object> params, boolean showWaitingDialog) {
        // The callback reads view.element from this Ref, so it reports to the view captured here.
        final Ref.ObjectRef<CustomerClaimentView> view = new Ref.ObjectRef<>();
        view.element =  getView();
        if (requestHolder != null && view.element != null) {
            // A false result from the network check ends the call with no view call from this
            // method. The flag is passed through unchanged.
            if (!this.checkNetworkWithFlag(view.element, showWaitingDialog)) {
                return;
            }
            // The field is read again after the guard above, and checkNotNull throws if it is null
            // at this point.
            StrApiRepository1 requestHolder = this.requestHolder;
            Intrinsics.checkNotNull(requestHolder);
            StrApiRepository1 repository = this.requestHolder;
            Intrinsics.checkNotNull(repository);
            requestHolder.subscribe(repository.apiService.fetchSettlementDetail(buildJsonBody(params)), (ApiService.ResponseCallback)(new ApiService.ResponseCallback() {
                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.element.showError(error);
                    view.element.hideLoading();
                }

                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = PunishDetailPresenter.this.parseStringResponse(view.element,data);
                    // Null and empty results skip parsing and leave the view alone.
                    if(!TextUtils.isEmpty(resultData)) {
                        PunishRewardBean bean = new Gson().fromJson(resultData, PunishRewardBean.class);
                        view.element.showList( bean.getKeSuFuList());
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
