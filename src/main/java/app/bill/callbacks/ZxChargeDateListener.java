/*
 * Applies a month chosen for the charge payment history list. It shows the label and stores the
 * parsed month's start instant and day count on the activity. Then it resets paging to page 1 and
 * asks ZxChargePresenter to load with params built from the activity.
 */
package app.bill.callbacks;

import android.widget.TextView;

import app.bill.presenter.ZxChargePresenter;
import app.callback.TextSelectCallback;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.bill.BillZxChargePayHisListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ZxChargeDateListener implements TextSelectCallback {
    public final BillZxChargePayHisListActivity activity;

    public ZxChargeDateListener(BillZxChargePayHisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(final int value, final String dateStr) {
        TextView tvDate = (TextView) activity.findViewByIdCached(R.id.tvDate);
        tvDate.setText(dateStr);

        // 更新月份开始时间和最大天数
        long startTime = 0;
        int maxDay = 0;
        // Only year and month are parsed, so the date is the first day of that month at midnight,
        // and maxDay is that month's length, such as 28 in a non-leap February.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINESE);
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = sdf.parse(dateStr);
            calendar.setTime(date);
            startTime = calendar.getTime().getTime();
            maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (Exception ignored) {
        }
        // A parse failure leaves both at 0 and the load still goes ahead.
        activity.monthStartTime = startTime;
        activity.maxDay = maxDay;

        // 刷新数据
        activity.pageNum = 1;
        ZxChargePresenter presenter = (ZxChargePresenter) activity.presenter;
        presenter.loadZxCharges(activity.buildRequestParams());
    }
}
