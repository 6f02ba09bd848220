/*
 * Renders OtherRewardBean records in item_other_punish_reward rows: a timestamp, a status badge, a
 * reason and an amount. The isNegative flag given to the constructor applies to the whole list.
 * Every row gets the same badge text, background and color, chosen once per adapter rather than
 * per bean. ViewHolder finds the four views when a row is created, and onBindViewHolder fills them
 * for each position. Reason and amount are passed to DesHorizontalLableView.setContent instead of
 * setText.
 */
package com.mellezo.kdntfwb.adapter.bill;

import app.listener.DrmHelper;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.bill.OtherRewardBean;
import com.mellezo.kdntfwb.weight.DesHorizontalLableView;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class OtherPunishRewardAdapter extends RecyclerView.Adapter<OtherPunishRewardAdapter.ViewHolder> {
    public final List<OtherRewardBean> bills;
    public final boolean isNegative;

    /**
     * The list must not be null. isNegative is final, so switching between the two badge styles
     * needs a new adapter.
     */
    public OtherPunishRewardAdapter(boolean isNegative, List<OtherRewardBean> list) {
        super();
        Intrinsics.checkNotNullParameter(list, "bills");
        this.isNegative = isNegative;
        this.bills = list;
    }

    @Override
    public int getItemCount() {
        return this.bills.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getGmtTime is called again at each step below, so it must return the same value each
        // time for the null and zero checks to cover the value that gets formatted.
        Object data = this.bills.get(position);

        // The null check and the zero check are kept as separate flags. The formatter runs only
        // for a present, non-zero time; otherwise dateText stays empty.
        boolean timeMissing;
        boolean timeZero;

        TextView textView = holder.dateView;
        String dateText = "";
        if (((OtherRewardBean) data).getGmtTime() != null) {
            timeMissing = false;
        } else {
            timeMissing = true;
        }
        if (!timeMissing) {
            Long gmtTime = ((OtherRewardBean) data).getGmtTime();
            if (Long.valueOf(gmtTime.longValue()).longValue() != 0) {
                timeZero = false;
            } else {
                timeZero = true;
            }
            if (!timeZero) {
                // This pattern includes the time of day to the second. For example, 1000 shows
                // 1970-01-01 00:00:01 when the default zone is UTC.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
                Long gmtTime2 = ((OtherRewardBean) data).getGmtTime();
                dateText = sdf.format(gmtTime2);
                Intrinsics.checkNotNullExpressionValue(dateText, "SimpleDateFormat(\"yyyy-M…ale.CHINESE).format(time)");
            }
        }
        textView.setText(dateText);
        // Text, background drawable and text color are all set in both branches, so a recycled
        // holder never keeps the previous row's badge.
        if (this.isNegative) {
            holder.statusView.setText("负激励");
            holder.statusView.setBackgroundResource(R.drawable.bg_reward_negative);
            holder.statusView.setTextColor(Color.parseColor("#F8650E"));
        } else {
            holder.statusView.setText("正激励");
            holder.statusView.setBackgroundResource(R.drawable.bg_reward_positive);
            holder.statusView.setTextColor(Color.parseColor("#FFFFFF"));
        }
        holder.reasonView.setContent(((OtherRewardBean) data).getIncentiveReason());
        // The price is converted with String.valueOf and shown with no unit or sign; only the
        // badge marks whether the row is negative or positive.
        holder.amountView.setContent(String.valueOf(((OtherRewardBean) data).getIncentivePrice()));
    }

    public interface OnSureClickListener {

    }

    public final void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        Intrinsics.checkNotNullParameter(onSureClickListener, "listener");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DrmHelper.inflateView(parent, "parent", R.layout.item_other_punish_reward, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final DesHorizontalLableView amountView;
        public final TextView dateView;
        public final DesHorizontalLableView reasonView;
        public final TextView statusView;

        /**
         * The reason and amount views must be DesHorizontalLableView in the layout, or the casts
         * fail when the holder is built.
         */
        public ViewHolder(View view) {
            super(view);
            View date = view.findViewById(R.id.tvDate);
            Intrinsics.checkNotNullExpressionValue(date, "view.findViewById(R.id.tvDate)");
            this.dateView = (TextView) date;
            View status = view.findViewById(R.id.tvStatus);
            Intrinsics.checkNotNullExpressionValue(status, "view.findViewById(R.id.tvStatus)");
            this.statusView = (TextView) status;
            View reason = view.findViewById(R.id.tvReason);
            Intrinsics.checkNotNullExpressionValue(reason, "view.findViewById(R.id.tvReason)");
            DesHorizontalLableView desHorizontalLableView = (DesHorizontalLableView) reason;
            this.reasonView = desHorizontalLableView;
            View amount = view.findViewById(R.id.tvAmount);
            Intrinsics.checkNotNullExpressionValue(amount, "view.findViewById(R.id.tvAmount)");
            this.amountView = (DesHorizontalLableView) amount;
        }
    }
}
