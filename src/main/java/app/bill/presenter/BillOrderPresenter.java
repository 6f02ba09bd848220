/*
 * Fetches worker settlement orders and hands them to a BillOrderView. loadBillOrders turns params
 * into a JSON body with buildJsonBody and sends listWorkerSettlementOrders through requestHolder.
 * On success it parses the unwrapped result with BillOrderListToken into a
 * BaseListBean<BillOrderBean>, and errors go to showError followed by hideLoading. detach nulls
 * requestHolder, after which loadBillOrders sends nothing.
 */
package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import billview.BillOrderView;
import app.presenter.BaseNetworkPresenter;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.BillOrderBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.lang.reflect.Type;
import java.util.Map;

public final class BillOrderPresenter extends BaseNetworkPresenter<BillOrderView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);

    public final void loadBillOrders(Map<String, ? extends Object> params, boolean showWaitingDialog) {
        final Ref.ObjectRef<BillOrderView> view = new Ref.ObjectRef<>();
        view.element =  getView();
        // Both guards matter: requestHolder is null once detach has run, and the callbacks
        // dereference view.element without checking it again.
        if (this.requestHolder != null && view.element != null) {
            // showWaitingDialog is only forwarded as the check's flag. When the check fails, this
            // method itself makes no view call before returning.
            if (!checkNetworkWithFlag(view.element,showWaitingDialog)) {
                return;
            }
            StrApiRepository1 requestHolder = this.requestHolder;
            Intrinsics.checkNotNull(requestHolder);
            StrApiRepository1 repository = this.requestHolder;
            Intrinsics.checkNotNull(repository);
            requestHolder.subscribe(repository.apiService.listWorkerSettlementOrders(buildJsonBody(params)), (ApiService.ResponseCallback)(new ApiService.ResponseCallback() {
                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.element.showError(error);
                    view.element.hideLoading();
                }

                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = BillOrderPresenter.this.parseStringResponse(view.element,data);
                    // TextUtils.isEmpty is true for both null and "", so in either case nothing is
                    // parsed and onListLoaded is not called.
                    if(!TextUtils.isEmpty(resultData)) {
                        Type type = new BillOrderListToken().getType();
                        BaseListBean<BillOrderBean> bean = new Gson().fromJson(resultData, type);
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
