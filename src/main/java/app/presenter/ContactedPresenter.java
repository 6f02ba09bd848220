/*
 * Loads the order detail for one id and gives it to the attached ContactedView. loadContacted
 * stops if there is no repository, no view, or the network check fails. Otherwise it subscribes
 * fetchOrderDetailById(libId) through a StringCallbackSubscriber. The callback unwraps the reply
 * with parseStringResponse, decodes a ContactedBean with Utils.fromJson and calls showContactInfo.
 * Errors show the message, then hide loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.listener.Utils;
import app.view.ContactedView;
import com.mellezo.kdntfwb.bean.ContactedBean;
import kotlin.jvm.internal.Intrinsics;

public final class ContactedPresenter extends BaseNetworkPresenter<ContactedView> {
    public ApiService contactedModel;

    public ContactedPresenter() {
        this.contactedModel = new StrApiRepository1();
    }

    public final void loadContacted(final long libId) {
        final ContactedView view = this.getView();
        if ((this.contactedModel != null) && (view != null)) {
            // loadContacted has no progress parameter and always passes false to the network
            // check.
            if (!this.checkNetworkWithFlag(view, false)) {
                return;
            }

            ApiService model = this.contactedModel;
            Intrinsics.checkNotNull(model);
            // The cast ties this presenter to StrApiRepository1. Any other ApiService in the
            // public field would throw here.
            StrApiRepository1 contactedRepository = (StrApiRepository1) model;
            ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = ContactedPresenter.this.parseStringResponse(view, data);
                    // A null or empty unwrapped result ends here without calling showContactInfo.
                    if (!TextUtils.isEmpty(resultData)) {
                        ContactedBean result = (ContactedBean) Utils.fromJson(resultData, ContactedBean.class);
                        view.showContactInfo(result);
                    }
                }

                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.showError(error);
                    view.hideLoading();
                }
            };
            // libId goes into the call as is; no JSON body is built, unlike the map-based loaders.
            contactedRepository.subscribe(contactedRepository.apiService.fetchOrderDetailById(libId), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        // After the base detach, the null repository makes later loadContacted calls stop at the
        // null check.
        super.detach();
        if (this.contactedModel != null) {
            this.contactedModel = null;
        }
    }
}
