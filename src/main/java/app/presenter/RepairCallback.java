/*
 * Supplies a RepairView with the repair form. RepairPresenter's parseStringResponse extracts the
 * payload, and Utils.fromJson2 maps a non-empty one to a RepairBean for showRepair. A transport
 * error shows its message and then hides loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.RepairView;
import com.mellezo.kdntfwb.bean.RepairBean;

/**
 * 获取检修表单回调
 */
public final class RepairCallback implements ApiService.ResponseCallback {
    public final RepairPresenter service;
    public final RepairView view;

    public RepairCallback(RepairPresenter repairPresenter, RepairView repairView) {
        this.service = repairPresenter;
        this.view = repairView;
    }

    @Override
    public void onSuccess(String data) {
        String resultData = this.service.parseStringResponse(view, data);
        // A null or empty payload ends the call without touching the view.
        if (!TextUtils.isEmpty(resultData)) {
            Object fromJson = Utils.fromJson2(resultData, RepairBean.class); //解析成对象
            view.showRepair((RepairBean) fromJson);
        }

    }

    @Override
    public void onError(String error) {
        view.showError(error);
        view.hideLoading();
    }
}
