package listener;

import com.mellezo.kdntfwb.ui.exam.DailyExamActivity;

/** The daily-exam answer card's submit: shows the submit dialog with the counts. */
public final class SubmitClickForwarder implements app.quiz.dialog.CompleteTaskDialog.DailyCardSubmitListener {
    public final DailyExamActivity activity;

    public SubmitClickForwarder(DailyExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        DailyExamActivity.showAnswerSummary(activity);
    }
}
