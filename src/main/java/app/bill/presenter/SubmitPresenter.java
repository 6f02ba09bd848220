/*
 * Presenter for a SubmitView whose parseStringResponse SubmitCallback uses to unwrap responses.
 * detach calls the base detach first and then nulls requestHolder.
 */
package app.bill.presenter;

import app.api.StrApiRepository1;
import app.bill.view.SubmitView;
import app.presenter.BaseNetworkPresenter;

public final class SubmitPresenter extends BaseNetworkPresenter<SubmitView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);


    @Override
    public void detach() {
        super.detach();
        if (this.requestHolder != null) {
            this.requestHolder = null;
        }

    }
}
