/*
 * Fetches the worker's add-fee bills through listWorkerAddFeeBills and shows them on a
 * ZxChargeView. loadZxCharges builds a JSON body from params, runs the network check with the flag
 * set to false and subscribes on requestHolder. A non-empty result is parsed with ZxChargeToken
 * into a ZxChargeListBean for showZxCharges. Errors reach showError and then hideLoading, and
 * detach nulls requestHolder.
 */
package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.presenter.BaseNetworkPresenter;
import app.view.ZxChargeView;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.bill.ZxChargeListBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.lang.reflect.Type;
import java.util.Map;

public final class ZxChargePresenter extends BaseNetworkPresenter<ZxChargeView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);

    public final void loadZxCharges(Map<String, ? extends Object> params) {
        final Ref.ObjectRef<ZxChargeView> view = new Ref.ObjectRef<>();
        view.element =  this.getView();
        // With no requestHolder (after detach) or no view, nothing is sent.
        if (this.requestHolder != null && view.element != null) {
            // The flag is fixed at false because this method takes no showWaitingDialog argument.
            // A failed check returns without a view call from this method.
            if (!this.checkNetworkWithFlag(view.element, false)) {
                return;
            }
            StrApiRepository1 requestHolder = this.requestHolder;
            Intrinsics.checkNotNull(requestHolder);
            StrApiRepository1 repository = this.requestHolder;
            Intrinsics.checkNotNull(repository);
            requestHolder.subscribe(repository.apiService.listWorkerAddFeeBills(buildJsonBody(params)), (ApiService.ResponseCallback)(new ApiService.ResponseCallback() {

                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.element.showError(error);
                    view.element.hideLoading();
                }

                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = ZxChargePresenter.this.parseStringResponse(view.element,data);
                    if(!TextUtils.isEmpty(resultData)) {
                        // ZxChargeToken has no type arguments, so this Type is just
                        // ZxChargeListBean. Null and empty results never reach this point.
                        Type type = new ZxChargeToken().getType();
                        ZxChargeListBean bean = new Gson().fromJson(resultData, type);
                        view.element.showZxCharges(bean);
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
