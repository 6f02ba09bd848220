/*
 * Loads the worker's certificate list through listWorkerCertificates and shows it on a
 * NegativeRewardView. loadPositiveRewards builds the JSON body from params, runs the network check
 * with the caller's flag and subscribes on requestHolder. A non-empty result is parsed with
 * PositiveRewardListToken into BaseListBean<PositiveRewardBean> and passed to onLoadList. Errors
 * reach showError and hideLoading.
 */
package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import k3.NegativeRewardView;
import app.presenter.BaseNetworkPresenter;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.PositiveRewardBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.lang.reflect.Type;
import java.util.Map;

public final class PositiveRewardPresenter extends BaseNetworkPresenter<NegativeRewardView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);

    public final void loadPositiveRewards(Map<String, ? extends Object> params, boolean showWaitingDialog) {
        // The Ref holder lets the anonymous callback read the view captured at call time.
        final Ref.ObjectRef<NegativeRewardView> view = new Ref.ObjectRef<>();
        view.element =  getView();
        // requestHolder is not tested here, so this must run before detach. After detach, the
        // checkNotNull below throws instead of skipping the call.
        if (view.element != null) {
            if (!checkNetworkWithFlag(view.element,showWaitingDialog)) {
                return;
            }
            StrApiRepository1 requestHolder = this.requestHolder;
            Intrinsics.checkNotNull(requestHolder);
            StrApiRepository1 repository = this.requestHolder;
            Intrinsics.checkNotNull(repository);
            requestHolder.subscribe(repository.apiService.listWorkerCertificates(buildJsonBody(params)), (ApiService.ResponseCallback)(new ApiService.ResponseCallback() {

                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.element.showError(error);
                    view.element.hideLoading();
                }

                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = PositiveRewardPresenter.this.parseStringResponse(view.element,data);
                    // An empty or null parsed result ends here with no view call, and hideLoading
                    // is not called either.
                    if(!TextUtils.isEmpty(resultData)) {
                        Type type = new PositiveRewardListToken().getType();
                        BaseListBean<PositiveRewardBean> bean = new Gson().fromJson(resultData, type);
                        view.element.onLoadList(bean);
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
