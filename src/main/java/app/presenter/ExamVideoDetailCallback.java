/*
 * Handles the exam video detail response for a VideoDetailView. VideoPresenter's
 * parseStringResponse extracts the payload, Gson decodes it to an ExamVideoDetailBean, and
 * showExamVideoDetail receives it. A transport error shows the message and hides loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.VideoDetailView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.ExamVideoDetailBean;

/**
 * 获取笔试详情回调
 */
public final class ExamVideoDetailCallback implements ApiService.ResponseCallback {

    public final VideoPresenter service;
    public final VideoDetailView view;

    public ExamVideoDetailCallback(VideoPresenter videoPresenter, VideoDetailView videoDetailView) {
        this.service = videoPresenter;
        this.view = videoDetailView;
    }

    @Override
    public void onSuccess(String data) {
        String resultData = this.service.parseStringResponse(view, data);
        // When the payload is null or empty, decoding is skipped and showExamVideoDetail is not
        // called.
        if (!TextUtils.isEmpty(resultData)) {
            Object fromJson = new Gson().fromJson(resultData, ExamVideoDetailBean.class);
            ExamVideoDetailBean videoDetailBean = (ExamVideoDetailBean)fromJson;
            this.view.showExamVideoDetail(videoDetailBean);
        }
    }

    @Override
    public void onError(String error) {
        this.view.showError(error);
        this.view.hideLoading();
    }

}
