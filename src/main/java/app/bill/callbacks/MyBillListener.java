package app.bill.callbacks;

import com.mellezo.kdntfwb.ui.bill.MyBillActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import s2.i_2;
import w2.c_2;

public final class MyBillListener implements TopTitleBar.OnTopBarClickListener, c_2 {
    public final MyBillActivity activity;

    public MyBillListener(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i_2 it) {
        // Here refreshBills gets false, while a month change calls it with true.
        activity.refreshBills(false);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
