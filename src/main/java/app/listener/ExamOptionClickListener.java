package app.listener;

import com.mellezo.kdntfwb.adapter.DailyExamQuestionsAdapter;
import com.mellezo.kdntfwb.adapter.ExamQuestionOptionsAdapter;

/**
 *考试考题选项点击事件
 */
public final class ExamOptionClickListener implements ExamQuestionOptionsAdapter.OptionClickListener {

    public final DailyExamQuestionsAdapter adapter;

    public final DailyExamQuestionsAdapter.ViewHolder holder;

    public ExamOptionClickListener(DailyExamQuestionsAdapter dailyExamQuestionsAdapter, DailyExamQuestionsAdapter.ViewHolder viewHolder) {
        this.adapter = dailyExamQuestionsAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onOptionClick(final int optionPosition) {
        // The listener is read at click time; with none set, the click does nothing.
        DailyExamQuestionsAdapter.OnQuestionClickListener questionClickListener = adapter.questionClickListener;
        if (questionClickListener != null) {
            // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) while the holder is
            // unbound or layout updates are pending.
            questionClickListener.onQuestionClick(holder.getAdapterPosition(), optionPosition);
        }
    }
}
