/*
 * Presenter for an UploadView. UploadCallback calls its parseStringResponse to unwrap upload
 * responses, and detach clears requestHolder after the base detach.
 */
package app.bill.presenter;

import app.api.StrApiRepository1;
import app.bill.view.UploadView;
import app.presenter.BaseNetworkPresenter;

public final class UploadPresenter extends BaseNetworkPresenter<UploadView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);

    @Override
    public void detach() {
        super.detach();
        if (this.requestHolder != null) {
            this.requestHolder = null;
        }

    }


}
