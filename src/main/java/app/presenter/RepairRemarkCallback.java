/*
 * Delivers the repair history to a RepairView as a list of RepairRemarkBean. It uses
 * RepairPresenter's parseDataResponse, not the parseStringResponse used by the other repair
 * callbacks. Gson then decodes a non-empty payload with the captured list type and passes the list
 * to showRemarks. A failure shows the message and hides loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.RepairView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.bean.RepairRemarkBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 获取检修历史信息回调
 */
public final class RepairRemarkCallback implements ApiService.ResponseCallback {

    public final RepairPresenter service;
    public final RepairView view;

    public RepairRemarkCallback(RepairPresenter repairPresenter, RepairView repairView) {
        this.service = repairPresenter;
        this.view = repairView;
    }

    @Override
    public void onSuccess(String data) {
        String resultData = service.parseDataResponse(view, data);
        if (!TextUtils.isEmpty(resultData)) {
            Type type = new RepairRemarkTypeToken().getType();
            Object fromJson = new Gson().fromJson(resultData, type);
            List remarks = (List)fromJson;
            this.view.showRemarks(remarks);
        }
    }

    @Override
    public void onError(String error) {
        this.view.showError(error);
        this.view.hideLoading();
    }

    /**
     * Keeps List<? extends RepairRemarkBean> available to Gson at runtime, so the list elements
     * are built as beans.
     */
    public static final class RepairRemarkTypeToken extends TypeToken<List<? extends RepairRemarkBean>> {
    }
}
