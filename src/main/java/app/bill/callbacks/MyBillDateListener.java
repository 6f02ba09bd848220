/*
 * Reacts to a month chosen on the bill screen. It shows the label, parses it as a year and month,
 * and stores that month's start instant and day count on the activity. It then asks the activity
 * to reload its bills, passing true.
 */
package app.bill.callbacks;

import android.widget.TextView;

import app.callback.TextSelectCallback;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.bill.MyBillActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MyBillDateListener implements TextSelectCallback {
    public final MyBillActivity activity;

    public MyBillDateListener(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(final int value, final String dateStr) {
        TextView textView = (TextView) activity.findViewByIdCached(R.id.tvMouthLable);
        textView.setText(dateStr);

        // 更新月份开始时间和最大天数
        long startTime = 0;
        int maxDay = 0;
        // Non-ASCII characters are literals in a SimpleDateFormat pattern, so only year and month
        // are parsed and the result is the first day of that month at midnight; a 30-day month
        // gives maxDay 30.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINESE);
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = sdf.parse(dateStr);
            calendar.setTime(date);
            startTime = calendar.getTime().getTime();
            maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (Exception ignored) {
        }
        // If parsing fails, both values stay 0 and the reload still runs with them.
        activity.monthStartTime = startTime;
        activity.maxDay = maxDay;
        activity.refreshBills(true);
    }
}
