/*
 * Loads the worker's additional records through listWorkerAdditionalRecords and hands them to a
 * PositiveRewardView as a BaseListBean<NegativeRewardBean>. loadNegativeRewards builds the JSON
 * body from params, checks the network and subscribes on requestHolder. Its callback parses
 * non-empty results through NegativeRewardListToken, while errors go to showError and then
 * hideLoading.
 */
package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import billview.PositiveRewardView;
import app.presenter.BaseNetworkPresenter;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.NegativeRewardBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.lang.reflect.Type;
import java.util.Map;

public final class NegativeRewardPresenter extends BaseNetworkPresenter<PositiveRewardView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);

    public final void loadNegativeRewards(Map<String, ? extends Object> params, boolean showWaitingDialog) {
        final Ref.ObjectRef<PositiveRewardView> view = new Ref.ObjectRef<>();
        view.element =  getView();
        // Only the view is checked here, not requestHolder, so call this before detach: once
        // detach has nulled requestHolder, the checkNotNull below throws.
        if (view.element != null) {
            if (!checkNetworkWithFlag(view.element,showWaitingDialog)) {
                return;
            }
            StrApiRepository1 requestHolder = this.requestHolder;
            Intrinsics.checkNotNull(requestHolder);
            StrApiRepository1 repository = this.requestHolder;
            Intrinsics.checkNotNull(repository);
            // The same requestHolder both issues the subscription and supplies the apiService
            // endpoint.
            requestHolder.subscribe(repository.apiService.listWorkerAdditionalRecords(buildJsonBody(params)), (ApiService.ResponseCallback)(new ApiService.ResponseCallback() {
                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.element.showError(error);
                    view.element.hideLoading();
                }

                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = NegativeRewardPresenter.this.parseStringResponse(view.element,data);
                    // A null or empty parsed result leaves the view untouched, so onListLoaded
                    // only ever sees a parsed list.
                    if(!TextUtils.isEmpty(resultData)) {
                        Type type = new NegativeRewardListToken().getType();
                        BaseListBean<NegativeRewardBean> bean = new Gson().fromJson(resultData, type);
                        view.element.onListLoaded(bean);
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
