/*
 * Fetches example images for an ExampleImgView and keeps only the first. loadExampleImgs checks
 * the api, the view and the network, then builds a JSON body from the params and subscribes
 * listExampleImages through the repository. The inline callback decodes the payload to a list of
 * ExampleImgBean and passes element 0 to saveExampleImg. detach releases the api, so later loads
 * do nothing.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.api.StringCallbackSubscriber;
import app.view.ExampleImgView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.bean.ExampleImgBean;
import okhttp3.RequestBody;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 获取示例图 Presenter
 */
public final class ExampleImgPresenter extends BaseNetworkPresenter<ExampleImgView> {
    public ApiService api = new StrApiRepository1();

    public final void loadExampleImgs(Map<String, ? extends Object> params) {
        ExampleImgView view = getView();
        if (api != null && view != null) {
            // When the network check fails, the method returns without sending a request and
            // without reporting anything to the view.
            if (!checkNetworkWithFlag(view, false)) {
                return;
            }
            ApiService baseApi = api;
            StrApiRepository1 repository = (StrApiRepository1) baseApi;
            RequestBody requestBody = buildJsonBody(params);
            repository.subscribe(repository.apiService.listExampleImages(requestBody), new StringCallbackSubscriber(new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    String repairData = parseStringResponse(view, data);
                    if (!TextUtils.isEmpty(repairData)) {
                        Type type = new ExampleImgTypeToken().getType();
                        List exampleData = (List)new Gson().fromJson(repairData, type);
                        // empty is true for a null list or a list of size zero. Only a list with
                        // at least one element reaches saveExampleImg, and any further elements
                        // are ignored. For example, a payload of three images saves just the first
                        // one.
                        boolean empty = false;
                        if (exampleData != null && !exampleData.isEmpty()) {
                            empty = false;
                        } else {
                            empty = true;
                        }
                        if (!empty) {
                            ExampleImgView exampleImgView = view;
                            exampleImgView.saveExampleImg((ExampleImgBean)exampleData.get(0));
                        }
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
        if (api != null) {
            api = null;
        }
    }

    /**
     * Captures List<? extends ExampleImgBean> so that Gson builds ExampleImgBean elements, which
     * the cast on get(0) depends on.
     */
    public static final class ExampleImgTypeToken extends TypeToken<List<? extends ExampleImgBean>> {
    }

}
