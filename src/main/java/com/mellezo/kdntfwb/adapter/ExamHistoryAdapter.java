/*
 * Shows the user's past exam attempts, each row with the exam name, a pass or fail badge and the
 * start date. Tapping a row opens ExamResultActivity with the attempt's type, result, question id,
 * test marker and id as extras. The context captured in onCreateViewHolder is used for colours and
 * for starting the activity.
 */
package com.mellezo.kdntfwb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.exam.ExamResultActivity;
import com.mellezo.kdntfwb.bean.ExamHistoryBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ExamHistoryAdapter extends RecyclerView.Adapter<ExamHistoryAdapter.ViewHolder> {

    public final List<ExamHistoryBean> histories;

    /**
     * Set from the parent's context in onCreateViewHolder. Later binds and the row click handlers
     * use it.
     */
    public Context context;

    public ExamHistoryAdapter(List<ExamHistoryBean> historys) {
        super();
        this.histories = historys;
    }

    public ExamHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_history, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ExamHistoryAdapter.ViewHolder holder, int position) {
        ExamHistoryBean dt = histories.get(position);
        holder.nameText.setText(dt.getTestName());
        // Any result other than 1, including 0 or an unknown code, is shown as failed ("考试未通过") in
        // the warning style.
        if (dt.getResult() != 1) {
            int color = Objects.requireNonNull(context).getColor(R.color.status_text_warning);
            holder.statusText.setTextColor(color);
            holder.statusText.setBackgroundResource(R.drawable.bg_status_warning);
            holder.statusText.setText("考试未通过");
        } else {
            int color = Objects.requireNonNull(context).getColor(R.color.status_text_normal);
            holder.statusText.setTextColor(color);
            holder.statusText.setBackgroundResource(R.drawable.bg_status_normal);
            holder.statusText.setText("考试通过");
        }

        String date = "";
        // A null or zero start time leaves the date empty rather than showing the epoch day.
        Long times = dt.getStartTime();
        if (times != null && times != 0L) {
            // The Long is read as epoch milliseconds and formatted in the device's default time
            // zone. For example, 86400000 gives 1970-01-02 in a UTC zone.
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(times);
        }
        holder.dateText.setText(date);

        // The lambda captures this row's bean. Each bind replaces the listener, so a recycled row
        // opens the attempt it currently shows.
        holder.bodyLayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, ExamResultActivity.class);
            intent.putExtra("testType", dt.getTestType());
            intent.putExtra("result", dt.getResult());
            intent.putExtra("testQuestionId",dt.getTestQuestionId());
            intent.putExtra("whichtest",dt.getWhichTest());
            intent.putExtra("id", dt.getId());
            context.startActivity(intent);
        });
    }

    public int getItemCount() {
        return this.histories.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView statusText;
        public final TextView dateText;
        public final LinearLayout bodyLayout;

        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvName);
            this.nameText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvStatus);
            this.statusText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvDate);
            this.dateText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.llBody);
            this.bodyLayout = (LinearLayout)findViewById;
        }
    }
}
