package app.presenter;

import app.api.ApiService;
import app.api.SubmitRepository;
import app.view.SubmitView;

/**
 * Holds a SubmitRepository only. Detach runs the base detach first, then drops it.
 */
public final class ModelPresenter extends BaseNetworkPresenter<SubmitView> {
    public ApiService model;

    public ModelPresenter() {
        this.model = new SubmitRepository();
    }

    @Override
    public void detach() {
        super.detach();
        if (this.model != null) {
            this.model = null;
        }
    }
}
