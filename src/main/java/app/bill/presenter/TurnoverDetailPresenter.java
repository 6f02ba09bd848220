package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.listener.Utils;
import app.presenter.BaseNetworkPresenter;

import com.mellezo.kdntfwb.bean.bill.TurnoverDetailListBean;

import k3.TurnoverDetailView;

/** Loads the worker's settlement payments between two times for the turnover list. */
public final class TurnoverDetailPresenter extends BaseNetworkPresenter<TurnoverDetailView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);

    /** Requests the payments of workerId in [startTime, endTime] and hands them to onLoadDetails. */
    public final void loadTurnoverDetails(long startTime, long endTime, int workerId) {
        final TurnoverDetailView view = getView();
        if (requestHolder == null || view == null || !checkNetworkWithFlag(view, true)) {
            return;
        }
        requestHolder.subscribe(requestHolder.apiService.fetchSettlementFlowDetails(startTime, endTime, workerId), new ApiService.ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                String resultData = parseStringResponse(view, data);
                if (!TextUtils.isEmpty(resultData)) {
                    view.onLoadDetails((TurnoverDetailListBean) Utils.fromJson2(resultData, TurnoverDetailListBean.class));
                }
            }

            @Override
            public void onError(String error) {
                view.showError(error);
                view.hideLoading();
            }
        });
    }

    @Override
    public void detach() {
        super.detach();
        requestHolder = null;
    }
}
