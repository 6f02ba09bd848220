/*
 * Reports the repair completion detail to a RepairView. Loading is hidden first, and then the raw
 * response is decoded as an HttpResultEntity. Only code 0 goes on: the data field is
 * re-serialized, mapped to a RepairCompleteDetailBean and passed to showCompleteDetail, or null is
 * passed when no record exists. Other codes show no message.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.RepairView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.RepairCompleteDetailBean;
import com.xxl.network.entity.HttpResultEntity;

/**
 * 获取检修详情回调
 */
public final class RepairCompleteCallback implements ApiService.ResponseCallback {
    public final RepairView view;

    public RepairCompleteCallback(RepairView repairView) {
        this.view = repairView;
    }

    @Override
    public void onSuccess(String data) {
        // hideLoading runs before parsing, so the indicator clears even when the code is non-zero
        // and nothing else reaches the view.
        this.view.hideLoading();
        HttpResultEntity entity = (HttpResultEntity) new Gson().fromJson(data, HttpResultEntity.class);
        if (entity != null && entity.getCode() == 0) {
            String str = new Gson().toJson(entity.getData());
            if (!TextUtils.isEmpty(str)) {
                Object fromJson = Utils.fromJson2(str, RepairCompleteDetailBean.class); //解析成对象
                RepairCompleteDetailBean repairCompleteDetailBean = (RepairCompleteDetailBean) fromJson;
                boolean status = false;
                // A completeId above zero marks an existing record. For example, completeId 0 or a
                // missing bean sends null to showCompleteDetail.
                if (repairCompleteDetailBean != null && repairCompleteDetailBean.getCompleteId() > 0) {
                    status = true;
                }
                if (status) {
                    this.view.showCompleteDetail(repairCompleteDetailBean);
                } else {
                    this.view.showCompleteDetail(null);
                }
            }
        }

    }

    @Override
    public void onError(String error) {
        this.view.showError(error);
        this.view.hideLoading();
    }

}
