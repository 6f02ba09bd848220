package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.ContactedRepository;
import app.api.ContactedSubscriber;
import app.listener.Utils;
import app.view.ContactedView;
import com.mellezo.kdntfwb.bean.ContactedBean;
import kotlin.jvm.internal.Intrinsics;

public final class ContactedPresenter extends BaseNetworkPresenter<ContactedView> {
    public ApiService contactedModel;

    public ContactedPresenter() {
        this.contactedModel = new ContactedRepository();
    }

    /**
     * Fetches contact data for libId with progress always off. Returns quietly when no view is
     * attached or detach has cleared the model.
     */
    public final void loadContacted(final long libId) {
        final ContactedView view = this.getView();
        if ((this.contactedModel != null) && (view != null)) {
            if (!this.checkNetworkWithFlag(view, false)) {
                return;
            }

            ApiService model = this.contactedModel;
            Intrinsics.checkNotNull(model);
            // The cast ties this presenter to ContactedRepository. Any other ApiService in the
            // public field would throw here.
            ContactedRepository contactedRepository = (ContactedRepository) model;
            ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    String resultData = ContactedPresenter.this.parseStringResponse(view, data);
                    // A null or empty unwrapped result ends here without calling showContacted.
                    if (!TextUtils.isEmpty(resultData)) {
                        ContactedBean result = (ContactedBean) Utils.fromJson(resultData, ContactedBean.class);
                        view.showContacted(result);
                    }
                }

                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.showError(error);
                    view.hideLoading();
                }
            };
            contactedRepository.subscribe(contactedRepository.apiService.getContacted(libId), new ContactedSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (this.contactedModel != null) {
            this.contactedModel = null;
        }
    }
}
