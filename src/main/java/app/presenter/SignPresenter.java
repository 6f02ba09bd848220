package app.presenter;

import app.api.StrApiRepository1;
import app.api.ApiService;
import app.view.SignView;

/**
 * 签名 Presenter
 */
public final class SignPresenter extends BaseNetworkPresenter<SignView> {
    public ApiService api = new StrApiRepository1();

    /**
     * After the base detach, api is null, so later uses must check first.
     */
    @Override
    public void detach() {
        super.detach();
        if (api != null) {
            api = null;
        }
    }
}
