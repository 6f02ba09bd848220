package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;
import app.view.HomeCountsView;

import app.api.ApiService;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Turns a parsed banner response into a BannerBean list for the view; an empty result shows
 * nothing.
 */
public final class BannerListCallback implements ApiService.ResponseCallback {
    public final HomeCountsPresenter presenter;
    public final HomeCountsView view;

    public BannerListCallback(HomeCountsPresenter homeCountsPresenter, HomeCountsView homeCountsView) {
        this.presenter = homeCountsPresenter;
        this.view = homeCountsView;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String resultData = this.presenter.parseStringResponse(this.view, data);
        if (!TextUtils.isEmpty(resultData)) {
            // The type token keeps the element type for Gson; a plain List.class would produce
            // untyped map elements.
            Type listType = new BannerListType().getType();
            List list = (List) new Gson().fromJson(resultData, listType);
            this.view.showBannerList(list);
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.view.showError(error);
        this.view.hideLoading();
    }
}
