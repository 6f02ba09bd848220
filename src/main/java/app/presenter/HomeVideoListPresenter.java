/*
 * Loads one page of videos for a HomeVideoListView. loadVideoList passes the caller's query map to
 * pageVideosByType through the repository in apiService, and hands the parsed VideoListBean to
 * showVideoList. A failure shows the error and hides loading. detach clears apiService, so later
 * calls send nothing.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.view.HomeVideoListView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.VideoListBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class HomeVideoListPresenter extends BaseNetworkPresenter<HomeVideoListView> {

    public ApiService apiService = new StrApiRepository1();

    /**
     * The map's entries are passed through to the request unchanged; this method adds and checks
     * nothing.
     */
    public final void loadVideoList(Map<String, ? extends Object> requestData, boolean isShowDialog) {
        final HomeVideoListView view = this.getView();
        if (this.apiService != null && view != null) {
            // The caller's flag goes to checkNetworkWithFlag unchanged, and a false result means
            // no request is sent.
            if (this.checkNetworkWithFlag(view, isShowDialog)) {
                ApiService service = this.apiService;
                Intrinsics.checkNotNull(service);
                // The field must hold a StrApiRepository1; any other ApiService fails this cast.
                StrApiRepository1 repository = (StrApiRepository1) service;
                // The callback writes to the view captured here, not a fresh getView().
                ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        String resultData = HomeVideoListPresenter.this.parseStringResponse(view, data);
                        // A null or empty result skips showVideoList.
                        if (!TextUtils.isEmpty(resultData)) {
                            Object parsed = (new Gson()).fromJson(resultData, VideoListBean.class);
                            // Parsing uses a plain Gson instead of Utils.fromJson2. A null result
                            // throws here, so showVideoList never gets null.
                            Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(resultDa\u2026ideoListBean::class.java)");
                            VideoListBean bean = (VideoListBean) parsed;
                            view.showVideoList(bean);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        view.showError(error);
                        view.hideLoading();
                    }
                };
                // The unchecked cast only changes the map's static type for the call; the entries
                // are not converted.
                repository.subscribe(repository.apiService.pageVideosByType((Map<String, Object>) requestData), new StringCallbackSubscriber(callback));
            }
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (apiService != null) {
            apiService = null;
        }
    }
}
