/*
 * Reports a work-order form submission to a SubmitView. SubmitPresenter's parseStringResponse
 * extracts the payload, Utils.fromJson2 maps it to a SubmitBean, and onSubmitSuccess receives the
 * bean. A transport error shows its message and then hides the loading indicator.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.SubmitView;
import com.mellezo.kdntfwb.bean.SubmitBean;

/**
 * 工单详情提交表单回调
 */
public final class SubmitCallback implements ApiService.ResponseCallback {
    public final SubmitPresenter service;
    public final SubmitView view;

    public SubmitCallback(SubmitPresenter submitPresenter, SubmitView submitView) {
        this.service = submitPresenter;
        this.view = submitView;
    }

    @Override
    public void onSuccess(String data) {
        // onSubmitSuccess is called only when parseStringResponse returns a non-empty string.
        String resultData = this.service.parseStringResponse(view, data);
        if (!TextUtils.isEmpty(resultData)) {
            Object fromJson = Utils.fromJson2(resultData, SubmitBean.class); //解析成对象
            view.onSubmitSuccess((SubmitBean) fromJson);
        }

    }

    @Override
    public void onError(String error) {
        view.showError(error);
        view.hideLoading();
    }
}
