/*
 * Receives the video explanation status response for a VideoDetailView. On success it passes the
 * view and the response to VideoPresenter's parseStringResponse and makes no other call on the
 * view. A transport error shows its message and hides loading.
 */
package app.presenter;

import app.api.ApiService;
import app.view.VideoDetailView;

/**
 * 获取视频讲解状态回调
 */
public final class VideoStatusCallback implements ApiService.ResponseCallback {
    public final VideoPresenter service;
    public final VideoDetailView view;

    public VideoStatusCallback(VideoPresenter videoPresenter, VideoDetailView videoDetailView) {
        this.service = videoPresenter;
        this.view = videoDetailView;
    }

    @Override
    public void onSuccess(String data) {
        this.service.parseStringResponse(view, data);
    }

    @Override
    public void onError(String error) {
        view.showError(error);
        view.hideLoading();
    }

}
