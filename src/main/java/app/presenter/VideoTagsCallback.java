/*
 * Loads video tags for an ExamVideoView. The payload from TagsPresenter.parseStringResponse is
 * parsed by Gson into a list of ExamVideoTagsBean and passed to onTagsLoaded.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.ExamVideoView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.ExamVideoTagsBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 视频标签
 */
public final class VideoTagsCallback implements ApiService.ResponseCallback {
        public final TagsPresenter presenter;
        public final ExamVideoView view;

        public VideoTagsCallback(TagsPresenter presenter, ExamVideoView view) {
            this.presenter = presenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            if (!TextUtils.isEmpty(resultData)) {
                // VideoTagsTypeToken captures List<? extends ExamVideoTagsBean>. This gives Gson
                // the element type, which a plain List.class would lose to erasure.
                Type type = new VideoTagsTypeToken().getType();
                List<ExamVideoTagsBean> result = new Gson().fromJson(resultData,type);
                view.onTagsLoaded(result);
            }
        }

        @Override
        public void onError(String error) {
            view.showError(error);
            view.hideLoading();
        }
    }
