/*
 * Reads the other-reward lists from the shared settlement detail and shows one of them on an
 * OtherRewardView. loadOtherRewards builds a JSON body, checks the network and then subscribes the
 * request on requestHolder. A non-empty result is parsed into PunishRewardBean, and the isFu flag
 * picks which BaseListBean<OtherRewardBean> goes to onLoadList. Errors are shown and followed by
 * hideLoading, and detach nulls requestHolder.
 */
package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import k3.OtherRewardView;
import app.presenter.BaseNetworkPresenter;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.OtherRewardBean;
import com.mellezo.kdntfwb.bean.bill.PunishRewardBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Map;

public final class OtherRewardPresenter extends BaseNetworkPresenter<OtherRewardView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);

    /**
     * isFu is captured by the anonymous callback, so its value at call time decides the list, even
     * though the response arrives later.
     */
    public final void loadOtherRewards(Map<String, ? extends Object> params, boolean showWaitingDialog, boolean isFu) {
        final Ref.ObjectRef<OtherRewardView> view = new Ref.ObjectRef<>();
        view.element =  getView();
        // Nothing is sent after detach or when no view is attached.
        if (this.requestHolder != null && view.element != null) {
            if (!checkNetworkWithFlag(view.element, showWaitingDialog)) {
                return;
            }
            StrApiRepository1 requestHolder = this.requestHolder;
            Intrinsics.checkNotNull(requestHolder);
            StrApiRepository1 repository = this.requestHolder;
            Intrinsics.checkNotNull(repository);
            // This is the same fetchSettlementDetail endpoint the punish presenters use. Only the list
            // taken from the response differs, chosen by isFu.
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
                    String resultData = OtherRewardPresenter.this.parseStringResponse(view.element, data);
                    if(!TextUtils.isEmpty(resultData)) {
                        PunishRewardBean bean = new Gson().fromJson(resultData, PunishRewardBean.class);
                        // For example, isFu true takes getOtherFuList and false takes
                        // getOtherZhengList. Both come from one parse of the same response.
                        BaseListBean<OtherRewardBean> baseListBean = isFu ? bean.getOtherFuList() : bean.getOtherZhengList();
                        view.element.onLoadList(baseListBean);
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
