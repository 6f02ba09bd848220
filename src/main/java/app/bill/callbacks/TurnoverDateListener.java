/*
 * Applies a month chosen for the turnover detail list. It shows the label and parses it into the
 * month's start instant and day count, which it stores on the activity. Then it resets paging to
 * page 1 and reloads details from the month start to the activity's end time for its targetId.
 */
package app.bill.callbacks;

import android.widget.TextView;

import app.bill.presenter.TurnoverDetailPresenter;
import app.callback.TextSelectCallback;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.bill.BillTurnoverDetailListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TurnoverDateListener implements TextSelectCallback {
    public final BillTurnoverDetailListActivity activity;

    public TurnoverDateListener(BillTurnoverDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(final int value, final String dateStr) {
        TextView tvDate = (TextView) activity.findViewByIdCached(R.id.tvDate);
        tvDate.setText(dateStr);

        // 更新月份开始时间和最大天数
        long startTime = 0;
        int maxDay = 0;
        // Only year and month are parsed, so the date is the first day of that month at midnight
        // in the default time zone; getActualMaximum then gives 31 for a 31-day month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINESE);
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = sdf.parse(dateStr);
            calendar.setTime(date);
            startTime = calendar.getTime().getTime();
            maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (Exception ignored) {
        }
        // A parse failure leaves both values at 0, and the reload still runs with start time 0.
        activity.monthStartTime = startTime;
        activity.maxDay = maxDay;

        // 刷新数据
        activity.pageNum = 1;
        TurnoverDetailPresenter presenter = (TurnoverDetailPresenter) activity.presenter;
        // getEndTimeMillis is called only after the new month start and day count are stored on
        // the activity.
        presenter.loadTurnoverDetails(activity.monthStartTime,
                activity.getEndTimeMillis(),
                activity.targetId);
    }
}
