/*
 * Requests the settlement detail and shows only its BuLiangPinFu list on a BuLiangPinView.
 * loadBuLiangPin builds a JSON body from params and sends fetchSettlementDetail through
 * requestHolder. It parses a non-empty result into PunishRewardBean and passes getBuLiangPinFuList
 * to onListLoaded. Errors reach showError and then hideLoading, and detach nulls requestHolder,
 * which stops later loads.
 */
package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import billview.BuLiangPinView;
import app.presenter.BaseNetworkPresenter;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.bill.PunishRewardBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Map;

public final class BuLiangPinPresenter extends BaseNetworkPresenter<BuLiangPinView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);

    public final void loadBuLiangPin(Map<String, ? extends Object> params, boolean showWaitingDialog) {
        final Ref.ObjectRef<BuLiangPinView> view = new Ref.ObjectRef<>();
        view.element =  getView();
        // A detached presenter (requestHolder null) or a missing view turns the call into a no-op.
        if (this.requestHolder != null && view.element != null) {
            // If the network check fails the method returns before subscribing, so neither
            // callback runs for this call.
            if (!checkNetworkWithFlag(view.element, showWaitingDialog)) {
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
                    view.element.showError(error);
                    view.element.hideLoading();
                }


                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = BuLiangPinPresenter.this.parseStringResponse(view.element,data);
                    if(!TextUtils.isEmpty(resultData)) {
                        // Gson maps the whole settlement detail although only one list is read
                        // from it. Other presenters read other lists from the same bean type.
                        PunishRewardBean bean = new Gson().fromJson(resultData, PunishRewardBean.class);
                        view.element.onListLoaded( bean.getBuLiangPinFuList());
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
