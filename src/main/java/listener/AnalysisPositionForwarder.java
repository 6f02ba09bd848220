package listener;

import androidx.viewpager2.widget.ViewPager2;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.exam.ExamAnalysisActivity;

import app.quiz.dialog.AnswerResultDialog;

/** A question number tapped on the analysis answer card: shows that question and closes the card. */
public final class AnalysisPositionForwarder implements AnswerResultDialog.ResultPositionListener {
    public final ExamAnalysisActivity activity;

    public AnalysisPositionForwarder(ExamAnalysisActivity activity) {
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
