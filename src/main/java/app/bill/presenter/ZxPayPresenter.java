/*
 * Presenter for a PayView whose parseStringResponse ZxPayCallback uses. detach runs the base
 * detach and then sets requestHolder to null.
 */
package app.bill.presenter;

import app.api.StrApiRepository1;
import app.presenter.BaseNetworkPresenter;
import app.view.PayView;

public final class ZxPayPresenter extends BaseNetworkPresenter<PayView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);


    @Override
    public void detach() {
        super.detach();
        if (this.requestHolder != null) {
            this.requestHolder = null;
        }

    }
}
