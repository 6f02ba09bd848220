package app.presenter;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.view.SubmitView2;

/**
 * Holds a StrApiRepository1 only. Detach runs the base detach first, then drops it.
 */
public final class ModelPresenter extends BaseNetworkPresenter<SubmitView2> {
    public ApiService model;

    public ModelPresenter() {
        this.model = new StrApiRepository1();
    }

    @Override
    public void detach() {
        super.detach();
        if (this.model != null) {
            this.model = null;
        }
    }
}
