package billcontract;

import app.view.BaseView2;
import com.mellezo.kdntfwb.bean.bill.BankAccountBean;

/** A screen that shows the worker's collection (bank) account loaded by BankAccountPresenter. */
public interface BankAccountView extends BaseView2 {
    void showBankAccount(BankAccountBean bean);

    /** Called when the network check fails; screens without a network-error panel do nothing. */
    default void showNetworkError() {
    }
}
