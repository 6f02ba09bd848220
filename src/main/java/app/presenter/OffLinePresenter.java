/*
 * Requests the worker's offline orders for an OffLineDataView and hands a parsed OffLineDataBean
 * to cacheOffLineData. The request is built from the repository's apiService and run through
 * subscribe, with a StringCallbackSubscriber wrapping an anonymous callback. detach clears the
 * repository, after which loadOffLineData returns without sending a request.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.listener.Utils;
import app.view.OffLineDataView;
import com.mellezo.kdntfwb.bean.OffLineDataBean;

public final class OffLinePresenter extends BaseNetworkPresenter<OffLineDataView> {
    public ApiService api = new StrApiRepository1();

    /**
     * 获取离线数据
     */
    public final void loadOffLineData() {
        // The view is read once into a final local, so the anonymous callback uses this same view
        // object even if the presenter's view changes later.
        final OffLineDataView view = getView();
        if (api != null && view != null) {
            if (!checkNetworkWithFlag(view, false)) {
                return;
            }
            // The cast holds only while api is the StrApiRepository1 assigned at construction. Any
            // other ApiService throws ClassCastException.
            StrApiRepository1 repository = (StrApiRepository1) api;
            repository.subscribe(repository.apiService.listOfflineOrdersByWorker(), new StringCallbackSubscriber(new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    // parseStringResponse here is the presenter's own method, reached from inside
                    // the anonymous class.
                    String resultData = parseStringResponse(view, data);
                    if (!TextUtils.isEmpty(resultData)) {
                        OffLineDataBean result = (OffLineDataBean) Utils.fromJson2(resultData, OffLineDataBean.class);
                        view.cacheOffLineData(result);
                    }
                }

                @Override
                public void onError(String error) {
                    view.showError(error);
                    view.hideLoading();
                }
            }));
        }
    }


    @Override
    public void detach() {
        super.detach();
        api = null;
    }
}
