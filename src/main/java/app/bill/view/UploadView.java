package app.bill.view;

import app.view.BaseView2;

/** The bank-account form: told when the account has been saved. */
public interface UploadView extends BaseView2 {
    void onSaveSuccess(String msg);

    void onUploadDone();
}
