/*
 * Holds a repository for an ExamVideoView and clears it on detach, once the base class has
 * detached.
 */
package app.presenter;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.view.ExamVideoView;

/**
 * 标签
 */
public final class TagsPresenter extends BaseNetworkPresenter<ExamVideoView> {
    public ApiService api = new StrApiRepository1();

    @Override
    public void detach() {
        super.detach();
        api = null;
    }
}
