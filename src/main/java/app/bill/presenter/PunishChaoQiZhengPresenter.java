/*
 * Requests the settlement detail and shows its ChaoQiElecZheng list on an OverdueUseView. The load
 * method checks that the presenter is still attached and that a view exists, runs the network
 * check, then subscribes on requestHolder. Its callback turns a non-empty result into
 * PunishRewardBean for showList, and on error calls showError and then hideLoading. detach nulls
 * requestHolder.
 */
package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import billview.OverdueUseView;
import app.presenter.BaseNetworkPresenter;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.bill.PunishRewardBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Map;

public final class PunishChaoQiZhengPresenter extends BaseNetworkPresenter<OverdueUseView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);

    /**
     * Sends the same fetchSettlementDetail request as the other punish presenters. This one shows only
     * the ChaoQiElecZheng list from the shared PunishRewardBean.
     */
    public final void loadPunishChaoQiZheng(Map<String, ? extends Object> params, boolean showWaitingDialog) {
        // The anonymous callback captures this Ref holder, and through it the view taken at call
        // time.
        final Ref.ObjectRef<OverdueUseView> view = new Ref.ObjectRef<>();
        view.element =  getView();
        // Both the requestHolder check and the view check end the call quietly, with nothing
        // reported to the view.
        if (this.requestHolder != null && view.element != null) {
            // When checkNetworkWithFlag returns false the method ends without subscribing, so
            // neither callback runs.
            if (!this.checkNetworkWithFlag(view.element, showWaitingDialog)) {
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
                    String resultData = PunishChaoQiZhengPresenter.this.parseStringResponse(view.element,data);
                    // TextUtils.isEmpty treats null and "" alike, and in both cases showList is
                    // not called.
                    if(!TextUtils.isEmpty(resultData)) {
                        PunishRewardBean bean = new Gson().fromJson(resultData, PunishRewardBean.class);
                        view.element.showList(bean.getChaoQiElecZhengList());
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
