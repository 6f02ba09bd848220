package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.ExamHomeView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.BannerBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 横幅列表
 */
public final class BannerListCallback implements ApiService.ResponseCallback {
        public final ExamHomePresenter presenter;
        public final ExamHomeView view;

        public BannerListCallback(ExamHomePresenter examHomePresenter, ExamHomeView view) {
            this.presenter = examHomePresenter;
            this.view = view;
        }

        /**
         * Only a non-empty parsed result is turned into a list. Null or empty calls nothing on the
         * view.
         */
        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            if (!TextUtils.isEmpty(resultData)) {
                // BannerTypeToken keeps the element type at runtime, so Gson builds BannerBean
                // items rather than generic maps.
                Type type = new BannerTypeToken().getType();
                List<BannerBean> result = new Gson().fromJson(resultData,type);
                view.onBannerList(result);
            }

        }

        @Override
        public void onFailure(String error) {
            view.showError(error);
            view.hideLoading();
        }
    }
