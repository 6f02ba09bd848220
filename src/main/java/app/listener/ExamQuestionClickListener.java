package app.listener;

import com.mellezo.kdntfwb.adapter.ExamQuestionOptionsAdapter;
import com.mellezo.kdntfwb.adapter.ExamQuestionsAdapter;

/**
 * 考题选项点击事件
 */
public final class ExamQuestionClickListener implements ExamQuestionOptionsAdapter.OptionClickListener {


    public final ExamQuestionsAdapter adapter;

    public final ExamQuestionsAdapter.ViewHolder holder;

    public ExamQuestionClickListener(ExamQuestionsAdapter examQuestionsAdapter, ExamQuestionsAdapter.ViewHolder viewHolder) {
        this.adapter = examQuestionsAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onOptionClick(final int optionPosition) {
        // The listener is looked up on every click, so later changes to the adapter's listener
        // take effect.
        ExamQuestionsAdapter.OnQuestionClickListener questionClickListener = adapter.questionClickListener;
        if (questionClickListener != null) {
            // The row position may be NO_POSITION (-1) if the holder is not currently bound.
            questionClickListener.onQuestionClick(holder.getAdapterPosition(), optionPosition);

        }
    }
}
