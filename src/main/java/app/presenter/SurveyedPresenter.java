/*
 * Loads one order's survey data by id for a SurveyedListView. The request comes from the
 * repository's apiService.fetchOrderDetailById and runs through subscribe with a
 * StringCallbackSubscriber. The anonymous callback maps a non-empty payload to SurveyedBean for
 * showSurveyed. detach clears the repository, so later loads return early.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.api.StringCallbackSubscriber;
import app.listener.Utils;
import app.view.SurveyedListView;
import com.mellezo.kdntfwb.bean.SurveyedBean;

public final class SurveyedPresenter extends BaseNetworkPresenter<SurveyedListView> {
    public ApiService api = new StrApiRepository1();

    public final void loadSurveyed(long id, boolean ignoreFlag) {
        // Held in a final local so the anonymous callback captures this exact view object.
        final SurveyedListView view = getView();
        if (api != null && view != null) {
            // ignoreFlag is passed straight to checkNetworkWithFlag. A false result ends the call
            // before any request is made.
            if (!checkNetworkWithFlag(view, ignoreFlag)) {
                return;
            }
            // The cast holds only while api is the StrApiRepository1 assigned at construction.
            StrApiRepository1 repository = (StrApiRepository1) api;
            repository.subscribe(repository.apiService.fetchOrderDetailById(id),
                    new StringCallbackSubscriber(new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    String resultData = parseStringResponse(view, data);
                    if (!TextUtils.isEmpty(resultData)) {
                        SurveyedBean result = (SurveyedBean) Utils.fromJson2(resultData, SurveyedBean.class);
                        view.showSurveyed(result);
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
