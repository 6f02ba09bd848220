/*
 * Handles a tap on a bill row button by opening one of three screens, chosen by action and started
 * from the adapter's context: bill detail, opinion submission or invoice. The adapter and bill are
 * fixed at construction, so each view needs its own listener.
 */
package bill;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.adapter.bill.MyBillAdapter;
import com.mellezo.kdntfwb.bean.bill.MyBillBean;
import com.mellezo.kdntfwb.ui.bill.BillDetailActivity;
import com.mellezo.kdntfwb.ui.bill.InvoiceActivity;
import com.mellezo.kdntfwb.ui.bill.OpinionSubmitActivity;

public final class BillActionClickListener implements View.OnClickListener {

    public final int action;

    public final MyBillAdapter adapter;
    public final MyBillBean bill;

    public BillActionClickListener(MyBillAdapter adapter, MyBillBean bill, int action) {
        this.adapter = adapter;
        this.bill = bill;
        this.action = action;
    }


    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // 创建一个 Intent 对象，指定要跳转的目标 Activity
                Intent intent = new Intent(adapter.context, BillDetailActivity.class);
                // The whole bill goes to the detail screen as Gson JSON under billDetail, and the
                // receiver has to parse it back with a matching type.
                String resultString = new Gson().toJson(bill);
                intent.putExtra("billDetail", resultString);
                adapter.context.startActivity(intent);
                break;
            }
            case 1: {
                // 创建一个 Intent 对象，指定要跳转的目标 Activity
                Intent intent = new Intent(adapter.context, OpinionSubmitActivity.class);
                intent.putExtra("id", bill.getServiceDuizhangId());
                adapter.context.startActivity(intent);
                break;
            }
            // Any action other than 0 or 1 opens the invoice screen, which gets the bill id under
            // both id and url.
            default: {
                Intent intent = new Intent(adapter.context, InvoiceActivity.class);
                intent.putExtra("id", bill.getId());
                intent.putExtra("url", bill.getId());
                intent.putExtra("workerInvoice", bill.getWorkerInvoice());
                adapter.context.startActivity(intent);
                break;
            }
        }

    }
}
