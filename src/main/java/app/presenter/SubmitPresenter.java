/*
 * Holds a StrApiRepository1 as the ApiService for SubmitView work and clears it in detach, after
 * the base class has detached.
 */
package app.presenter;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.view.SubmitView;

/**
 * 工单详情提交表单 Presenter
 */
public final class SubmitPresenter extends BaseNetworkPresenter<SubmitView> {
    public ApiService api = new StrApiRepository1();

    @Override
    public void detach() {
        super.detach();
        if (api != null) {
            api = null;
        }
    }
}
