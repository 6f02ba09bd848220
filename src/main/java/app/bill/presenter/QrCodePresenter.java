/*
 * Presenter for a QrCodeView whose parseStringResponse QrCodeCallback calls. detach runs the base
 * detach and then drops requestHolder.
 */
package app.bill.presenter;

import app.api.StrApiRepository1;
import app.bill.view.QrCodeView;
import app.presenter.BaseNetworkPresenter;

public final class QrCodePresenter extends BaseNetworkPresenter<QrCodeView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);

    @Override
    public void detach() {
        super.detach();
        if (this.requestHolder != null) {
            this.requestHolder = null;
        }

    }
}
