/*
 * Receives the banner-list response for one of two screens and routes it according to which
 * constructor built it. The home-counts constructor fills presenter and view, the exam-home one
 * fills examHomePresenter and examHomeView, and each leaves the other pair null. onSuccess and
 * onError test examHomeView first and use the home-counts pair when it is null.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;
import app.view.ExamHomeView;
import app.view.HomeCountsView;
import com.mellezo.kdntfwb.bean.BannerBean;

import app.api.ApiService;

import java.lang.reflect.Type;
import java.util.List;

public final class BannerListCallback implements ApiService.ResponseCallback {
    /**
     * Each constructor sets one presenter/view pair and nulls the other, so only one pair is used
     * per instance.
     */
    public final HomeCountsPresenter presenter;
    public final HomeCountsView view;
    public final ExamHomePresenter examHomePresenter;
    public final ExamHomeView examHomeView;

    public BannerListCallback(HomeCountsPresenter homeCountsPresenter, HomeCountsView homeCountsView) {
        this.presenter = homeCountsPresenter;
        this.view = homeCountsView;
        this.examHomePresenter = null;
        this.examHomeView = null;
    }

    /**
     * 横幅列表 of the exam home tab.
     */
    public BannerListCallback(ExamHomePresenter examHomePresenter, ExamHomeView view) {
        this.presenter = null;
        this.view = null;
        this.examHomePresenter = examHomePresenter;
        this.examHomeView = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Only examHomeView decides the branch; the presenter fields are not checked.
        if (examHomeView != null) {
            String resultData = examHomePresenter.parseStringResponse(examHomeView, data);
            if (!TextUtils.isEmpty(resultData)) {
                // The exam branch parses with BannerTypeToken, while the home branch uses
                // BannerListType, a list of BannerBean.
                Type type = new BannerTypeToken().getType();
                List<BannerBean> result = new Gson().fromJson(resultData, type);
                examHomeView.onBannerList(result);
            }
            return;
        }
        String resultData = this.presenter.parseStringResponse(this.view, data);
        if (!TextUtils.isEmpty(resultData)) {
            Type listType = new BannerListType().getType();
            // The raw cast hands showBanners an unparameterised List, so the element type comes
            // only from the token.
            List list = (List) new Gson().fromJson(resultData, listType);
            this.view.showBanners(list);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (examHomeView != null) {
            // Each branch shows the error, then hides loading, and never touches the other pair.
            examHomeView.showError(error);
            examHomeView.hideLoading();
            return;
        }
        this.view.showError(error);
        this.view.hideLoading();
    }
}
