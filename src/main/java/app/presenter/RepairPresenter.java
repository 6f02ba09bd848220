/*
 * Unlike its sibling presenters, keeps its api typed as StrApiRepository1, built with the int
 * argument 0, and nulls it in detach.
 */
package app.presenter;

import app.api.StrApiRepository1;
import app.view.RepairView;

/**
 * 检修 Presenter
 */
public final class RepairPresenter extends BaseNetworkPresenter<RepairView> {
    public StrApiRepository1 api = new StrApiRepository1(0);

    @Override
    public void detach() {
        super.detach();
        if (api != null) {
            api = null;
        }
    }
}
