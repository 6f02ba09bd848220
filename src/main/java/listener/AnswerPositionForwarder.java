package listener;

import androidx.viewpager2.widget.ViewPager2;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.exam.DailyExamActivity;

import app.quiz.dialog.CompleteTaskDialog;

/** A question number tapped on the daily-exam answer card: shows that question and closes the card. */
public final class AnswerPositionForwarder implements CompleteTaskDialog.DailyCardPositionListener {
    public final DailyExamActivity activity;

    public AnswerPositionForwarder(DailyExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        ((ViewPager2) activity.findViewByIdCached(R.id.vpPage)).setCurrentItem(position);
        if (activity.answerCardDialog != null) {
            activity.answerCardDialog.dismiss();
        }
    }
}
