/*
 * Fetches account data for one code through fetchWorkerBill and hands it to a BankAccountView.
 * loadBankAccount takes the attached view and runs checkNetworkWithFlag. It then subscribes the
 * request on requestHolder, with a callback that either reports the error or parses the unwrapped
 * result into a BankAccountBean. detach clears requestHolder, and from then on loadBankAccount
 * sends nothing.
 */
package app.bill.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.StrApiRepository1;
import billcontract.BankAccountView;
import app.listener.Utils;
import app.presenter.BaseNetworkPresenter;

import com.mellezo.kdntfwb.bean.bill.BankAccountBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BankAccountPresenter extends BaseNetworkPresenter<BankAccountView> {
    public StrApiRepository1 requestHolder = new StrApiRepository1(0);

    public final void loadBankAccount(int code) {
        // The view sits in a Kotlin Ref holder that the anonymous callback captures, so the
        // callback reports to the view taken here, not to whatever is attached when the response
        // arrives.
        final Ref.ObjectRef<BankAccountView> view = new Ref.ObjectRef<>();
        view.element =  getView();
        StrApiRepository1 requestHolder = this.requestHolder;
        if (requestHolder != null && view.element != null) {
            // The flag is fixed at false. Unlike the list presenters, a failed check here also
            // calls showNetworkError before returning.
            if (!checkNetworkWithFlag(view.element, false)) {
                view.element.showNetworkError();
                return;
            }
            Intrinsics.checkNotNull(requestHolder);
            StrApiRepository1 repository = this.requestHolder;
            Intrinsics.checkNotNull(repository);
            requestHolder.subscribe(repository.apiService.fetchWorkerBill(code), (ApiService.ResponseCallback)(new ApiService.ResponseCallback() {
                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    // onError calls hideLoading after showError, while the success path here does
                    // not call it.
                    view.element.showError(error);
                    view.element.hideLoading();
                }


                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    // A non-empty parsed result is converted to BankAccountBean and shown; an empty one
                    // (data null: no account yet) reaches the view as null, which shows the empty state.
                    String resultData = BankAccountPresenter.this.parseStringResponse(view.element,data);
                    if(!TextUtils.isEmpty(resultData)) {
                        BankAccountBean bean = (BankAccountBean) Utils.fromJson2(resultData, BankAccountBean.class);
                        view.element.showBankAccount( bean);
                    } else if (resultData != null) view.element.showBankAccount(null);
                }
            }));
        }
    }


    @Override
    public void detach() {
        super.detach();
        if (this.requestHolder != null) {
            this.requestHolder = null;
        }

    }
}
