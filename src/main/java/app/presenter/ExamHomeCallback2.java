/*
 * Delivers the exam home data to an ExamHomeView. ExamHomePresenter's parseStringResponse extracts
 * the payload, Utils.fromJson2 maps it to an ExamHomeBean, and showExamHome receives it. A
 * transport error shows the message and hides loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.ExamHomeView;
import com.mellezo.kdntfwb.bean.ExamHomeBean;

/**
 * 笔试首页信息回调
 */
public final class ExamHomeCallback2 implements ApiService.ResponseCallback {
    public final ExamHomePresenter service;
    public final ExamHomeView view;

    public ExamHomeCallback2(ExamHomePresenter examHomePresenter, ExamHomeView examHomeView) {
        this.service = examHomePresenter;
        this.view = examHomeView;
    }

    @Override
    public void onSuccess(String data) {
        String str = this.service.parseStringResponse(view, data);
        // A null or empty payload ends the call here, so showExamHome is only reached with a
        // decoded bean.
        if (!TextUtils.isEmpty(str)) {
            Object fromJson = Utils.fromJson2(str, ExamHomeBean.class);  //解析成对象
            this.view.showExamHome((ExamHomeBean) fromJson);
        }
    }

    @Override
    public void onError(String error) {
        view.showError(error);
        view.hideLoading();
    }
}
