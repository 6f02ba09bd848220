package app.bill.view;

import app.view.BaseView2;

/** The feedback screen: told when the feedback has been submitted. */
public interface QrCodeView extends BaseView2 {
    void onSubmitSuccess(String msg);
}
