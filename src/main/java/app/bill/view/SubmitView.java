package app.bill.view;

import app.view.BaseView2;

/** The invoice screen: told when the invoice has been submitted. */
public interface SubmitView extends BaseView2 {
    void onSubmitSuccess(String msg);
}
