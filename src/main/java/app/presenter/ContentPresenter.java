package app.presenter;

import app.api.StrApiRepository1;
import app.view.NewRegisterView;

public final class ContentPresenter extends BaseNetworkPresenter<NewRegisterView> {
    public StrApiRepository1 api = new StrApiRepository1(0);

    /**
     * api is nulled after the base detach, so later users must check it for null.
     */
    @Override
    public void detach() {
        super.detach();
        api = null;
    }


}
