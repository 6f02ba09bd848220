/*
 * Counts five seconds in one-second steps and shows the remaining seconds on the owner's sure
 * button. When time runs out it calls the owner's sureListener and dismisses the dialog. Like any
 * CountDownTimer it runs only once start() is called.
 */
package app.quiz.dialog;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.Button;

import com.mellezo.kdntfwb.R;

public final class AutoSubmitCountdownTimer extends CountDownTimer {
    public final CountdownExamDialog owner;

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4300 ms left shows as 4s.
        long seconds = millisUntilFinished / (long)1000;
        ((Button)this.owner.findViewById(R.id.btnSure)).setText(seconds + "s后自动交卷");
    }

    @Override
    public void onFinish() {
        CountdownExamDialog.ExamSureListener listener = this.owner.sureListener;
        if (listener != null) {
            assert listener != null;

            listener.onSure();
        }

        this.owner.dismiss();
    }

    public AutoSubmitCountdownTimer(CountdownExamDialog owner) {
        super(5000L, 1000L);
        this.owner = owner;
    }
}
