/*
 * Holds a StrApiRepository1 as the ApiService for VideoDetailView requests and drops it in detach,
 * after the base class has detached.
 */
package app.presenter;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.view.VideoDetailView;

/**
 * 获取是否视频讲解 Presenter
 */
public final class VideoPresenter extends BaseNetworkPresenter<VideoDetailView> {
    public ApiService api = new StrApiRepository1();

    @Override
    public void detach() {
        super.detach();
        if (api != null) {
            api = null;
        }
    }
}
