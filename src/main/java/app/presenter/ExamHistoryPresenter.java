/*
 * Holds a repository for an ExamHistoryView and releases it on detach, after the base class has
 * detached.
 */
package app.presenter;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.view.ExamHistoryView;

/**
 * 考试历史
 */
public final class ExamHistoryPresenter extends BaseNetworkPresenter<ExamHistoryView> {
    public ApiService api = new StrApiRepository1();

    @Override
    public void detach() {
        super.detach();
        api = null;
    }

}
