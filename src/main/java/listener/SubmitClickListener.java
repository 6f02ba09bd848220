package listener;

import com.mellezo.kdntfwb.ui.exam.StartExamActivity;

/** The exam answer card's submit: shows the hand-in confirmation. */
public final class SubmitClickListener implements app.quiz.dialog.AnswerCardDialog.AnswerCardSubmitListener {
    public final StartExamActivity activity;

    public SubmitClickListener(StartExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        StartExamActivity.showSubmitConfirmDialog(activity);
    }
}
