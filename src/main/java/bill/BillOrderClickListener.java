/*
 * Routes a tap on a bill row: action 0 asks for confirmation through a dialog whose
 * BillConfirmCallback reports the bill id, and any other action opens the bill's order list.
 */
package bill;

import android.content.Intent;
import android.view.View;

import com.mellezo.kdntfwb.adapter.bill.MyBillAdapter;
import com.mellezo.kdntfwb.bean.bill.MyBillBean;
import com.mellezo.kdntfwb.ui.bill.BillOrderListActivity;

import dialog.ConfirmDialog;

public final class BillOrderClickListener implements View.OnClickListener {

    public final int action;

    public final MyBillAdapter adapter;
    public final MyBillBean bill;

    public BillOrderClickListener(MyBillAdapter adapter, MyBillBean bill, int action) {
        this.adapter = adapter;
        this.bill = bill;
        this.action = action;
    }


    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // 弹出确认账单的对话框
                ConfirmDialog dialog = new ConfirmDialog();
                // The dialog text asks whether to confirm this bill, with confirm and cancel
                // buttons; nothing is sent until the user confirms.
                dialog.create(adapter.context, "是否确认该账单", "确定", "取消", new BillConfirmCallback(adapter,bill), false).show();
                break;
            }
            default: {
                // 创建一个 Intent 对象，指定要跳转的目标 Activity
                Intent intent = new Intent(adapter.context, BillOrderListActivity.class);
                intent.putExtra("id", bill.getId());
                adapter.context.startActivity(intent);
                break;
            }
        }

    }
}
