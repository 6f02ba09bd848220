/*
 * Holds a StrApiRepository1 as the ApiService for ExamHomeView requests and clears that reference
 * in detach, after the base class has detached.
 */
package app.presenter;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.view.ExamHomeView;

/**
 * 笔试首页信息 Presenter
 */
public final class ExamHomePresenter extends BaseNetworkPresenter<ExamHomeView> {
    public ApiService api = new StrApiRepository1();

    @Override
    public void detach() {
        super.detach();
        if (api != null) {
            api = null;
        }
    }
}
