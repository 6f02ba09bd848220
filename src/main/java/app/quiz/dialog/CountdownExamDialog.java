/*
 * Runs the exam exit and submit prompts in one dialog, switching between two modes.
 * showUnfinishedWarning asks whether to leave or continue an unfinished exam and stops any timer.
 * showSubmitConfirm shows answered and unanswered counts and, when time remains, counts it down,
 * then auto-submits by calling sureListener and dismissing. countDownTimer is the one shared
 * timer, and each mode switch and cancel() stop it first, so no earlier countdown is left running.
 */
package app.quiz.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.e_2;
import com.google.android.exoplayer2.ui.f_2;
import com.mellezo.kdntfwb.R;

import util.ResultUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownExamDialog extends Dialog {
    
    /**
     * The active exam countdown, or null when none runs; it is set to null whenever it is
     * cancelled.
     */
    public CountDownTimer countDownTimer;
    
    public TextView messageView;
    
    public ExamFinishListener finishListener;
    
    public ExamSureListener sureListener;
    
    /**
     * True after showUnfinishedWarning, false after showSubmitConfirm.
     */
    public boolean unfinished;

    public interface ExamFinishListener {
        void onFinish();
    }

    public interface ExamSureListener {
        void onSure();
    }

    /**
     * Outside taps are ignored, but the back key still cancels, which goes through the cancel()
     * override below.
     */
    public CountdownExamDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_exam_countdown);
        setCanceledOnTouchOutside(false);
        this.messageView = (TextView)findViewById(R.id.message);
        ((android.widget.Button)findViewById(R.id.btnCancel)).setOnClickListener(new f_2(this, 23));
        ((android.widget.Button)findViewById(R.id.btnSure)).setOnClickListener(new e_2(this, 27));
    }

    public final void setMessage(String message) {
        TextView textView = this.messageView;
        assert textView != null;
        textView.setText(message);
    }

    public final void showUnfinishedWarning() {
        this.unfinished = true;
        // Stopping the timer here keeps a pending countdown from auto-submitting while the user is
        // asked whether to quit.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        ((LinearLayout)findViewById(R.id.llContent)).setVisibility(View.GONE);
        ((android.widget.Button)findViewById(R.id.btnCancel)).setVisibility(View.VISIBLE);
        TextView textView = this.messageView;
        assert textView != null;
        textView.setGravity(Gravity.LEFT);
        this.setMessage("您的考试还没有完成，是否继续考试");
        ((android.widget.Button)findViewById(R.id.btnCancel)).setText("退出考试");
        ((android.widget.Button)findViewById(R.id.btnSure)).setText("继续考试");
    }

    /**
     * answered and unAnswered are shown as given; leftTime is in seconds.
     */
    public final void showSubmitConfirm(final int answered, int unAnswered, int leftTime) {
        this.unfinished = false;
        ((LinearLayout)findViewById(R.id.llTime)).setVisibility(View.VISIBLE);
        ((LinearLayout)findViewById(R.id.llContent)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.tvanswered)).setText(String.valueOf(answered));
        ((TextView)findViewById(R.id.tvUnAnswer)).setText(String.valueOf(unAnswered));
        this.setMessage("确认交卷");
        TextView textView = this.messageView;
        assert textView != null;
        textView.setGravity(Gravity.CENTER);
        ((android.widget.Button)findViewById(R.id.btnCancel)).setText("继续考试");
        ((android.widget.Button)findViewById(R.id.btnCancel)).setVisibility(View.VISIBLE);
        ((android.widget.Button)findViewById(R.id.btnSure)).setText("确认");
        // Any earlier countdown is stopped before a new one is made, so calling this twice does
        // not leave two timers that could fire onSure.
        if (this.countDownTimer != null) {
            assert this.countDownTimer != null;
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

        if (leftTime > 0) {
            ((TextView)findViewById(R.id.tvTime)).setText(ResultUtils.formatSeconds(leftTime));
            // For leftTime 90 the timer runs 90000 ms with a tick every 1000 ms; a tick at 42600
            // ms left shows formatSeconds(42).
            CountDownTimer local = new CountDownTimer((long)(leftTime * 1000), 1000L) {
                @Override
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    int secondsLeft = (int)(millisUntilFinished / (long)1000);
                    ((TextView)CountdownExamDialog.this.findViewById(R.id.tvTime)).setText((CharSequence)ResultUtils.formatSeconds(secondsLeft));
                }

                @Override
                public void onFinish() {
                    // When time runs out the exam is submitted as if the user pressed sure, then
                    // the dialog closes; without a listener it only closes.
                    if (sureListener != null) {
                        sureListener.onSure();
                    }
                    dismiss();
                }
            };
            this.countDownTimer = local.start();
        } else {
            ((LinearLayout)findViewById(R.id.llTime)).setVisibility(View.GONE);
        }

    }

    @Override
    public void cancel() {
        // Stop the countdown before closing so it cannot call onSure after a back-key cancel.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        super.cancel();
    }

    public final void setOnFinishClickListener(ExamFinishListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.finishListener = listener;
    }

    public final void setOnSureListener(ExamSureListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.sureListener = listener;
    }
}
