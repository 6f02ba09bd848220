/*
 * Handles clicks on the invoice screen. Mode 0 closes the activity. Any other mode checks that an
 * invoice image was picked, then sends it with the activity's id through the activity's presenter.
 * The presenter's request holder runs the upload and reports back to a SubmitCallback. The mode is
 * fixed at construction, so each instance performs one action.
 */
package app.bill.callbacks;

import android.text.TextUtils;
import android.view.View;

import app.bill.presenter.SubmitCallback;
import app.bill.presenter.SubmitPresenter;
import app.bill.view.SubmitView;
import app.order.util.UiHelper;
import app.view.BaseView2;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.bill.InvoiceActivity;
import com.mellezo.kdntfwb.weight.SmallPicSelectView;

import java.util.HashMap;

public final class InvoiceClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0 closes the screen and every other value submits.
     */
    public final int mode;
    public final InvoiceActivity activity;

    public InvoiceClickListener(InvoiceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                // TextUtils.isEmpty is true for both null and "", so a missing URL shows a toast
                // asking for the invoice and sends no request.
                if (TextUtils.isEmpty(((SmallPicSelectView) activity.findViewByIdCached(R.id.img)).getImgUrl())) {
                    UiHelper.showToast(activity, "请上传发票");
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", activity.id);
                    params.put("workerInvoice", ((SmallPicSelectView) activity.findViewByIdCached(R.id.img)).getImgUrl());
                    // The cast assumes the activity holds a SubmitPresenter; any other presenter
                    // type throws ClassCastException here.
                    SubmitPresenter presenter = (SubmitPresenter) activity.presenter;
                    // The view is held in a reference for the asynchronous callback
                    kotlin.jvm.internal.Ref.ObjectRef<SubmitView> viewRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
                    SubmitView view = presenter.getView();
                    viewRef.element = view;
                    // All three conditions must hold or the click ends silently, with no toast;
                    // the request body is built from both params entries only after these checks
                    // pass.
                    if (presenter.requestHolder != null && view != null
                            && presenter.checkView((BaseView2) view, false)) {
                        presenter.requestHolder.execute(
                                presenter.requestHolder.apiService.uploadWorkerInvoice(presenter.toRequestBody(params)),
                                new SubmitCallback(presenter, viewRef));
                    }
                }
                break;
            }
        }
    }
}
