/*
 * Passes the repair-order link result to a SubmitView. SubmitPresenter's parseStringResponse
 * extracts the payload, and Utils.fromJson2 maps it to a RepairOrderLinkBean for
 * showPreInstallTime. A failure shows the error and hides loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.SubmitView;
import com.mellezo.kdntfwb.bean.RepairOrderLinkBean;

public final class RepairOrderLinkCallback implements ApiService.ResponseCallback {
    public final SubmitPresenter service;
    public final SubmitView view;

    public RepairOrderLinkCallback(SubmitPresenter submitPresenter, SubmitView submitView) {
        this.service = submitPresenter;
        this.view = submitView;
    }

    @Override
    public void onSuccess(String data) {
        String resultData = this.service.parseStringResponse(view, data);
        // Only a non-empty payload is decoded; otherwise showPreInstallTime is not called.
        if (!TextUtils.isEmpty(resultData)) {
            Object fromJson = Utils.fromJson2(resultData, RepairOrderLinkBean.class);  //解析成对象
            view.showPreInstallTime((RepairOrderLinkBean) fromJson);
        }
    }

    @Override
    public void onError(String error) {
        view.showError(error);
        view.hideLoading();
    }
}
