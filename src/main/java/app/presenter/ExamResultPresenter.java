/*
 * Owns a repository for an ExamResultView and clears the reference on detach, once the base class
 * has detached.
 */
package app.presenter;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.view.ExamResultView;

public final class ExamResultPresenter extends BaseNetworkPresenter<ExamResultView> {
    public ApiService api = new StrApiRepository1();

    @Override
    public void detach() {
        super.detach();
        api = null;
    }

}
