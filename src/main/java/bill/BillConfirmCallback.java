/*
 * Receives the answer from the bill confirmation dialog: confirming hands the bill's id to the
 * adapter's onSureClickListener when one is set, and cancelling does nothing.
 */
package bill;

import com.mellezo.kdntfwb.adapter.bill.MyBillAdapter;
import com.mellezo.kdntfwb.bean.bill.MyBillBean;

import dialog.ConfirmDialog;

public final class BillConfirmCallback implements ConfirmDialog.ConfirmListener {

    public final MyBillAdapter adapter;
    public final MyBillBean bill;

    public BillConfirmCallback(MyBillAdapter adapter, MyBillBean bill) {
        this.adapter = adapter;
        this.bill = bill;
    }

    @Override
    public void onConfirm() {
        if (adapter.onSureClickListener != null) {
            adapter.onSureClickListener.onSureClick(bill.getId());
        }
    }

    @Override
    public void onCancel() {

    }
}
