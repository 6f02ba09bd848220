package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.bill.view.SubmitView;

import h5.i_2;
import h5.r_2;

public final class SubmitCallback implements ApiService.ResponseCallback {

    public final SubmitPresenter presenter;
    public final r_2<SubmitView> view;

    public SubmitCallback( SubmitPresenter presenter,r_2<SubmitView> view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        i_2.i(data, "data");
        String resultData = presenter.parseStringResponse(view.element, data);
        // Unlike the other callbacks, an empty or null parsed result is reported to the view as a
        // fixed error text instead of being ignored.
        if(!TextUtils.isEmpty(resultData)) {
            view.element.onSubmitSuccess(String.valueOf(resultData));
        }else view.element.showError("提交失败");
    }

    @Override
    public void onError(String error) {
        i_2.i(error, "error");
        view.element.showError(error);
        view.element.hideLoading();
    }

}
