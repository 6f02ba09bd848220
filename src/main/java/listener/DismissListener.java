package listener;

import android.content.DialogInterface;
import android.os.CountDownTimer;

import com.mellezo.kdntfwb.ui.exam.DailyExamActivity;
import com.mellezo.kdntfwb.ui.exam.StartExamActivity;

import app.quiz.dialog.CountdownExamDialog;

/** When the exam's hand-in dialog closes, its auto-submit countdown stops with it. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final CountdownExamDialog dialog;

    public DismissListener(StartExamActivity activity) {
        this.dialog = activity.finishDialog;
    }

    public DismissListener(DailyExamActivity activity) {
        this.dialog = activity.submitDialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        CountDownTimer timer = dialog.countDownTimer;
        if (timer != null) {
            timer.cancel();
            dialog.countDownTimer = null;
        }
    }
}
