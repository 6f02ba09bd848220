package listener;

import androidx.viewpager2.widget.ViewPager2;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.exam.StartExamActivity;

import app.quiz.dialog.AnswerCardDialog;

/** A question number tapped on the exam answer card: shows that question and closes the card. */
public final class PositionSelectListener implements AnswerCardDialog.AnswerCardPositionListener {
    public final StartExamActivity activity;

    public PositionSelectListener(StartExamActivity activity) {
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
