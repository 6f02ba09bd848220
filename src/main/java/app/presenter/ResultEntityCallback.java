package app.presenter;

import app.api.ApiService;
import app.view.OrderListFragmentView;
import com.google.gson.Gson;
import com.xxl.network.entity.HttpResultEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ResultEntityCallback implements ApiService.ResponseCallback {
    public final OrderListFragmentView view;

    public ResultEntityCallback(OrderListFragmentView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Loading is hidden before parsing, so every successful reply ends it.
        view.hideLoading();
        HttpResultEntity result = new Gson().fromJson(data, HttpResultEntity.class);
        // Here code 0 means success, while the captcha and upload replies expect 200. Any other
        // code passes the server message, which may be null, to onLoadError.
        if (result.getCode() != 0) {
            view.onLoadError(result.getMsg());
        } else {
            view.openAddCompleteOrder();
        }
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.showError(error);
        view.hideLoading();
    }
}
