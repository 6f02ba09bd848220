/*
 * Runs a timed exam screen. It requests a generated paper for the test id taken from the launching
 * intent, shows the questions in a ViewPager2, and counts down once per second through a
 * main-looper Handler. Option taps set select flags on the shared questionList, and the answer
 * card, the answered and unanswered counters and the submit payload all read those flags. When
 * time runs out, or the user confirms from the last page or from the finish dialog, the selected
 * option keys are joined per question and posted with start, end and used time. The submit
 * response leads to openExamResult. Ticks, back presses and submit confirmation all use
 * finishDialog, which initViews creates.
 */
package com.mellezo.kdntfwb.ui.exam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.quiz.dialog.AnswerCardDialog;
import app.quiz.dialog.AnswerCardForwarder;
import app.quiz.dialog.AutoSubmitCountdownTimer;
import app.quiz.dialog.CountdownExamDialog;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.AnswerCardAdapter;
import com.mellezo.kdntfwb.adapter.ExamQuestionsAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.DailyExamBean;
import com.mellezo.kdntfwb.bean.ExamBean;
import com.mellezo.kdntfwb.bean.ExamQuestionBean;
import com.mellezo.kdntfwb.bean.ExamQuestionOptionBean;
import com.mellezo.kdntfwb.bean.ExamSubmitBean;
import com.mellezo.kdntfwb.bean.ExamSubmitParamBean;

import util.ResultUtils;

import app.api.StringCallbackSubscriber;
import app.api.StrApiRepository1;

import app.presenter.BaseNetworkPresenter;
import app.presenter.ExamCallback;
import app.presenter.ExamPresenter;
import app.presenter.ExamSubmitCallback;

import app.view.ExamView;

import app.order.util.UiHelper;

import listener.DismissListener;
import listener.PositionSelectListener;
import listener.SubmitClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.RequestBody;

public final class StartExamActivity extends BaseActivity implements ExamView {
    /**
     * Message code 0 runs one countdown tick. The handler also treats the literal code 1 as
     * "advance the pager by one page"; that code has no constant of its own.
     */
    public static final int MSG_TICK = 0;
    public ExamQuestionsAdapter questionsAdapter;
    public AnswerCardDialog answerCardDialog;
    public CountdownExamDialog finishDialog;
    /**
     * This list is the only store of answers: each option's select flag records whether it was
     * chosen. The pager adapter, the answer card and the submit code all read this same instance.
     */
    public ArrayList<ExamQuestionBean> questionList = new ArrayList<>();
    /**
     * This is the remaining time in seconds, copied from the paper duration and lowered once per
     * tick. totalSeconds keeps the starting value, so the time used is totalSeconds minus
     * remainSeconds.
     */
    public int remainSeconds;
    public int questionCount;
    public int testId;
    public int totalSeconds;
    /**
     * This is set when the activity object is built, before the paper loads, and is sent unchanged
     * as startTime on submit.
     */
    public long startTime = System.currentTimeMillis();

    /**
     * The handler holds only a weak reference, so pending delayed messages do not keep a destroyed
     * activity reachable.
     */
    public static final class TimerHandler extends Handler {
        public final WeakReference<StartExamActivity> activityRef;

        public TimerHandler(WeakReference<StartExamActivity> ref) {
            super(Looper.getMainLooper());
            this.activityRef = ref;
        }

        // what 0 ticks the exam clock once per second, what 1 moves to the next question
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StartExamActivity activity = activityRef.get();
            // If the activity has already been collected, the message is dropped without doing
            // anything.
            if (activity != null) {
                int what = msg.what;
                // Any code other than the tick is ignored unless it is 1. Senders post 1 only when
                // a next page exists.
                if (what != StartExamActivity.MSG_TICK) {
                    if (what == 1) {
                        int currentItem = ((ViewPager2) activity.findViewByIdCached(R.id.vpPage)).getCurrentItem();
                        ((ViewPager2) activity.findViewByIdCached(R.id.vpPage)).setCurrentItem(currentItem + 1);
                    }
                } else {
                    // The count is lowered before the check. For example, with 1 second left this
                    // tick reaches 0 and takes the time-up branch instead of rescheduling, so the
                    // tick chain ends there.
                    activity.remainSeconds--;
                    if (activity.remainSeconds <= 0) {
                        ((TextView) activity.findViewByIdCached(R.id.tvClock)).setText("考试时间到");
                        CountdownExamDialog finishDialog = activity.finishDialog;
                        int answered = activity.countAnsweredQuestions();
                        int unanswered = activity.countUnansweredQuestions();
                        // The time-up dialog cannot be cancelled and its cancel button is hidden,
                        // so the user can only go forward from it. It shows the current answered
                        // and unanswered counts and hides the time row.
                        finishDialog.setCancelable(false);
                        finishDialog.messageView.setText("考试时间到");
                        finishDialog.messageView.setGravity(Gravity.CENTER);
                        ((Button) finishDialog.findViewById(R.id.btnCancel)).setVisibility(View.GONE);
                        ((LinearLayout) finishDialog.findViewById(R.id.llContent)).setVisibility(View.VISIBLE);
                        ((LinearLayout) finishDialog.findViewById(R.id.llTime)).setVisibility(View.GONE);
                        ((TextView) finishDialog.findViewById(R.id.tvanswered)).setText(String.valueOf(answered));
                        ((TextView) finishDialog.findViewById(R.id.tvUnAnswer)).setText(String.valueOf(unanswered));
                        // Any timer already attached to the dialog is cancelled and cleared first,
                        // so two timers never run on the same dialog.
                        CountDownTimer countDownTimer = finishDialog.countDownTimer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            finishDialog.countDownTimer = null;
                        }
                        // A new timer bound to the dialog is started just before the dialog is
                        // shown.
                        finishDialog.countDownTimer = new AutoSubmitCountdownTimer(finishDialog);
                        finishDialog.countDownTimer.start();
                        activity.finishDialog.show();
                    } else {
                        ((TextView) activity.findViewByIdCached(R.id.tvClock)).setText(
                                "倒计时：" + ResultUtils.formatSeconds(activity.remainSeconds)
                        );
                        // Each normal tick posts the next one a second later, so exactly one tick
                        // chain runs. onExamLoaded starts the chain.
                        activity.timerHandler.sendEmptyMessageDelayed(StartExamActivity.MSG_TICK, 1000);
                    }
                }
            }
        }
    }
    /**
     * The handler is built with a weak reference to this activity and is shared by the countdown
     * and page advancing.
     */
    public final TimerHandler timerHandler = new TimerHandler(new WeakReference<>(this));

    /**
     * This caches views by id, so repeated lookups skip findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * This fills the finish dialog with the answered count, the unanswered count and the remaining
     * seconds, then shows it as a submit confirmation. It is used when "next" is pressed on the
     * last page.
     */
    public static final void showSubmitConfirmDialog(StartExamActivity activity) {
        CountdownExamDialog countdownExamDialog = activity.finishDialog;
        countdownExamDialog.showSubmitConfirm(activity.countAnsweredQuestions(), activity.countUnansweredQuestions(), activity.remainSeconds);
        CountdownExamDialog countdownExamDialog2 = activity.finishDialog;
        countdownExamDialog2.show();
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new ExamPresenter();
    }

    @Override
    public View findViewByIdCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View viewFindViewById = findViewById(i);
            if (viewFindViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), viewFindViewById);
            return viewFindViewById;
        }
        return view;
    }


    @Override
    public void initData() {
        // The paper request carries only the test id. If extras were missing, the id is 0.
        HashMap<String, Object> map = new HashMap<>();
        map.put("testId", Integer.valueOf(this.testId));
        ExamPresenter examPresenter = (ExamPresenter) this.presenter;
        ExamView examView = examPresenter.getView();
        // The request is sent only when the presenter has a model and an attached view, and
        // canRequest allows it. Otherwise nothing is sent and no error is shown.
        if (examPresenter.model != null && examView != null && examPresenter.canRequest(examView)) {
            StrApiRepository1 examModel = (StrApiRepository1) examPresenter.model;
            RequestBody body = examPresenter.createBody(map);
            ExamCallback callback = new ExamCallback(examPresenter, examView);
            examModel.subscribe(examModel.apiService.generatePaper(body), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly. It opens the
        // unfinished-exam warning in the finish dialog instead.
        CountdownExamDialog countdownExamDialog = this.finishDialog;
        countdownExamDialog.showUnfinishedWarning();
        CountdownExamDialog countdownExamDialog2 = this.finishDialog;
        countdownExamDialog2.show();
    }

    @Override
    public void onClick(View view) {
        // The toolbar back icon behaves exactly like the system back key.
        if (Objects.equals(view, (ImageView) findViewByIdCached(R.id.ivBack))) {
            CountdownExamDialog countdownExamDialog = this.finishDialog;
            countdownExamDialog.showUnfinishedWarning();
            CountdownExamDialog countdownExamDialog2 = this.finishDialog;
            countdownExamDialog2.show();
            return;
        }
        if (Objects.equals(view, (TextView) findViewByIdCached(R.id.tvAnswer))) {
            // The answer card dialog is built once, on first open, and its listeners are attached
            // once. Later opens reuse it and only refresh its contents.
            if (this.answerCardDialog == null) {
                this.answerCardDialog = new AnswerCardDialog(this);
                AnswerCardDialog answerCardDialog = this.answerCardDialog;
                answerCardDialog.setOnPositionSelectListener(new PositionSelectListener(this));
                AnswerCardDialog answerCardDialog2 = this.answerCardDialog;
                answerCardDialog2.setOnSubmitClickListener(new SubmitClickListener(this));
            }
            AnswerCardDialog answerCardDialog3 = this.answerCardDialog;
            ArrayList<ExamQuestionBean> list = this.questionList;
            // The ViewPager2 index starts at 0, so the card shows it plus one. For example, page
            // index 4 appears as "5".
            int currentItem = ((ViewPager2) findViewByIdCached(R.id.vpPage)).getCurrentItem();
            ((TextView) answerCardDialog3.findViewById(R.id.tvQuestionCount)).setText(String.valueOf(list.size()));
            ((TextView) answerCardDialog3.findViewById(R.id.tvAnswerPosition)).setText(String.valueOf(currentItem + 1));
            // a question counts as answered when any of its options is selected
            int unansweredCount = 0;
            // These counts go over the same select flags that countAnsweredQuestions and
            // countUnansweredQuestions use. For example, 10 questions with 3 touched give 3
            // answered and 7 unanswered. Here the option scan has no early break, but the result
            // is the same.
            int answeredCount = 0;
            for (ExamQuestionBean question : list) {
                boolean selected = false;
                for (ExamQuestionOptionBean option : question.getOptionList()) {
                    if (option.isSelect()) {
                        selected = true;
                    }
                }
                if (selected) {
                    answeredCount++;
                } else {
                    unansweredCount++;
                }
            }
            ((TextView) answerCardDialog3.findViewById(R.id.tvUnAnswered)).setText(String.valueOf(unansweredCount));
            ((TextView) answerCardDialog3.findViewById(R.id.tvAnswered)).setText(String.valueOf(answeredCount));
            // A new adapter is built on every open, so the grid reflects the selections as they
            // are at that moment.
            AnswerCardAdapter answerCardAdapter = new AnswerCardAdapter(list);
            answerCardAdapter.setOnPositonSelectListener(new AnswerCardForwarder(answerCardDialog3));
            ((RecyclerView) answerCardDialog3.findViewById(R.id.recyclerView)).setAdapter(answerCardAdapter);
            AnswerCardDialog answerCardDialog4 = this.answerCardDialog;
            answerCardDialog4.show();
        }
    }

    @Override
    public void initViews() {
        // Setup order matters here. Click listeners and the page callback are registered first,
        // testId is then read from the extras, and the finish dialog and its listeners are created
        // last.
        setLightStatusBar();
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        ((ViewPager2) findViewByIdCached(R.id.vpPage)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Page changes keep the position label and the progress bar 1-based. The progress
                // bar maximum is set to the question count in onExamLoaded, so the last page fills
                // it.
                super.onPageSelected(position);
                ((TextView) StartExamActivity.this.findViewByIdCached(R.id.tvAnswerPosition)).setText(String.valueOf(position + 1));
                ((ProgressBar) StartExamActivity.this.findViewByIdCached(R.id.progressBar)).setProgress(position + 1);
            }
        });

        findViewByIdCached(R.id.tvAnswer).setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent. testId also stays 0 when there are
            // no extras at all.
            this.testId = extras.getInt("key_exam_testId");
        }
        // finishDialog must exist before any tick, back press or last-page confirmation, because
        // those paths use it without a null check.
        this.finishDialog = new CountdownExamDialog(this, R.style.CustomDialog);
        CountdownExamDialog countdownExamDialog = this.finishDialog;
        countdownExamDialog.setOnFinishClickListener(new CountdownExamDialog.ExamFinishListener() {
            @Override
            public void onFinish() {
                StartExamActivity.this.finish();
            }
        });
        CountdownExamDialog countdownExamDialog2 = this.finishDialog;
        countdownExamDialog2.setOnSureListener(new CountdownExamDialog.ExamSureListener() {
            @Override
            public void onSure() {
                // Confirming submission builds the save-paper body from the current answer state
                // and the elapsed time.
                StartExamActivity activity = StartExamActivity.this;
                HashMap<String, Object> map = new HashMap<>();
                map.put("startTime", Long.valueOf(activity.startTime));
                map.put("endTime", Long.valueOf(System.currentTimeMillis()));
                map.put("testId", Integer.valueOf(activity.testId));
                // For example, a 1800-second paper submitted with 1200 seconds left sends a
                // useTime of 600.
                map.put("useTime", Integer.valueOf(activity.totalSeconds - activity.remainSeconds));
                ArrayList<ExamSubmitParamBean> arrayList = new ArrayList<>();
                for (ExamQuestionBean examQuestionBean : activity.questionList) {
                    String str = "";
                    for (ExamQuestionOptionBean examQuestionOptionBean : examQuestionBean.getOptionList()) {
                        if (examQuestionOptionBean.isSelect()) {
                            // Selected keys are joined in option order with a trailing comma. For
                            // example, A and C selected give "A,C,", which the next step trims to
                            // "A,C".
                            str = str + examQuestionOptionBean.getOptionKey() + ',';
                        }
                    }
                    // drop the trailing comma
                    if (!TextUtils.isEmpty(str) && kotlin.text.StringsKt.indexOf(str, ",", 0, false) > 0) {
                        str = str.substring(0, str.length() - 1);
                    }
                    // Every question gets an entry, in list order. An unanswered question is sent
                    // with an empty answer string.
                    arrayList.add(new ExamSubmitParamBean(examQuestionBean.getQuestionId(), str));
                }
                map.put("paper", arrayList);
                ExamPresenter examPresenter = (ExamPresenter) activity.presenter;
                ExamView examView = examPresenter.getView();
                // The same presenter guard as initData applies. If it fails, the submit is skipped
                // silently and the dialog's confirm action sends nothing.
                if (examPresenter.model != null && examView != null && examPresenter.canRequest(examView)) {
                    StrApiRepository1 examModel = (StrApiRepository1) examPresenter.model;
                    RequestBody body = examPresenter.createBody(map);
                    ExamSubmitCallback callback = new ExamSubmitCallback(examPresenter, examView);
                    examModel.subscribe(examModel.apiService.savePaper(body), new StringCallbackSubscriber(callback));
                }
            }
        });
        CountdownExamDialog countdownExamDialog3 = this.finishDialog;
        countdownExamDialog3.setOnDismissListener(new DismissListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_questions;
    }

    /**
     * A question counts once if at least one option is selected. The inner loop stops at the first
     * selected option.
     */
    public final int countAnsweredQuestions() {
        Iterator<ExamQuestionBean> it = this.questionList.iterator();
        int i = 0;
        while (it.hasNext()) {
            List<ExamQuestionOptionBean> optionList = it.next().getOptionList();
            boolean answered = false;
            Iterator<ExamQuestionOptionBean> optionIterator = optionList.iterator();
            while (true) {
                if (!optionIterator.hasNext()) {
                    break;
                }
                if (optionIterator.next().isSelect()) {
                    answered = true;
                    break;
                }
            }
            if (answered) {
                i++;
            }
        }
        return i;
    }

    /**
     * This is the complement of countAnsweredQuestions over the same flags, so the two results
     * always add up to questionList.size().
     */
    public final int countUnansweredQuestions() {
        Iterator<ExamQuestionBean> it = this.questionList.iterator();
        int i = 0;
        while (it.hasNext()) {
            List<ExamQuestionOptionBean> optionList = it.next().getOptionList();
            boolean answered = false;
            Iterator<ExamQuestionOptionBean> optionIterator = optionList.iterator();
            while (true) {
                if (!optionIterator.hasNext()) {
                    break;
                }
                if (optionIterator.next().isSelect()) {
                    answered = true;
                    break;
                }
            }
            if (!answered) {
                i++;
            }
        }
        return i;
    }

    /**
     * A daily exam result is ignored on this screen.
     */
    @Override
    public void onDailyExamLoaded(DailyExamBean daily) {
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onExamLoaded(ExamBean exam) {
        // The duration is treated as seconds, because one tick per second lowers remainSeconds by
        // one. totalSeconds keeps the same starting value.
        this.remainSeconds = exam.getDuration();
        this.totalSeconds = exam.getDuration();
        // A zero or negative duration closes the screen with a toast before any view is filled or
        // the timer starts.
        if (this.remainSeconds <= 0) {
            UiHelper.showToast(this, "考试时长异常");
            finish();
            return;
        }
        // An empty paper also closes the screen. Because of this, questionCount is at least 1
        // below.
        if (exam.getQuestionList().isEmpty()) {
            UiHelper.showToast(this, "未取到试卷");
            finish();
            return;
        }
        ((TextView) findViewByIdCached(R.id.tvClock)).setText("倒计时：" + ResultUtils.formatSeconds(this.remainSeconds));
        ((TextView) findViewByIdCached(R.id.tvQuestionName)).setText(exam.getName());
        // The adapter receives the same list instance, so selections made through it are seen by
        // the counters and the submit code.
        this.questionList.addAll(exam.getQuestionList());
        this.questionsAdapter = new ExamQuestionsAdapter(this, this.questionList);
        ((ViewPager2) findViewByIdCached(R.id.vpPage)).setAdapter(this.questionsAdapter);
        int size = exam.getQuestionList().size();
        // questionCount is fixed here. It limits auto-advance and marks the last page for the
        // submit confirmation.
        this.questionCount = size;
        ((TextView) findViewByIdCached(R.id.tvQuestionCount)).setText(String.valueOf(size));
        ((TextView) findViewByIdCached(R.id.tvAnswerPosition)).setText("1");
        ((ProgressBar) findViewByIdCached(R.id.progressBar)).setMax(this.questionCount);
        ((ProgressBar) findViewByIdCached(R.id.progressBar)).setProgress(1);
        // This starts the one-second tick chain. TimerHandler then reschedules each tick until
        // time runs out.
        this.timerHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
        ExamQuestionsAdapter examQuestionsAdapter = this.questionsAdapter;
        examQuestionsAdapter.setOnQuestionClickListener(new ExamQuestionsAdapter.OnQuestionClickListener() {
            @Override
            public void onQuestionClick(int positionQ, int positionO) {
                // A question or option index out of range is ignored, and so is a question with no
                // options.
                if (positionQ < StartExamActivity.this.questionList.size()) {
                    Object obj = StartExamActivity.this.questionList.get(positionQ);
                    ExamQuestionBean examQuestionBean = (ExamQuestionBean) obj;
                    if (examQuestionBean.getOptionList().isEmpty() || positionO >= examQuestionBean.getOptionList().size()) {
                        return;
                    }
                    // types 1 and 3 allow a single choice and advance automatically, type 2 toggles
                    if (examQuestionBean.getType() == 1 || examQuestionBean.getType() == 3) {
                        // Types 1 and 3 clear every option and then select the tapped one, which
                        // enforces a single choice.
                        Iterator<ExamQuestionOptionBean> it = examQuestionBean.getOptionList().iterator();
                        while (it.hasNext()) {
                            it.next().setSelect(false);
                        }
                        examQuestionBean.getOptionList().get(positionO).setSelect(true);
                        StartExamActivity startExamActivity = StartExamActivity.this;
                        RecyclerView.Adapter adapter = startExamActivity.questionsAdapter;
                        adapter.notifyDataSetChanged();
                        // The page advances after 200 ms only if a next page exists. For example,
                        // with 10 questions on index 9, 10 < 10 is false, so the pager stays on
                        // the last page.
                        if (((ViewPager2) StartExamActivity.this.findViewByIdCached(R.id.vpPage)).getCurrentItem() + 1 < StartExamActivity.this.questionCount) {
                            StartExamActivity.this.timerHandler.sendEmptyMessageDelayed(1, 200);
                            return;
                        }
                        return;
                    }
                    if (examQuestionBean.getType() == 2) {
                        // Type 2 flips only the tapped option and does not advance, so several
                        // options can be selected. Any other type value does nothing.
                        examQuestionBean.getOptionList().get(positionO).setSelect(!examQuestionBean.getOptionList().get(positionO).isSelect());
                        StartExamActivity startExamActivity2 = StartExamActivity.this;
                        RecyclerView.Adapter adapter2 = startExamActivity2.questionsAdapter;
                        adapter2.notifyDataSetChanged();
                    }
                }
            }
        });
        ExamQuestionsAdapter examQuestionsAdapter2 = this.questionsAdapter;
        examQuestionsAdapter2.setOnGoNextClickListener(new ExamQuestionsAdapter.OnGoNextClickListener() {
            @Override
            public void onGoNextClick() {
                // On the last page the next index equals questionCount. For example, index 9 of 10
                // gives 10, which opens the submit confirmation instead of advancing.
                int next = ((ViewPager2) StartExamActivity.this.findViewByIdCached(R.id.vpPage)).getCurrentItem() + 1;
                StartExamActivity startExamActivity = StartExamActivity.this;
                if (next == startExamActivity.questionCount) {
                    StartExamActivity.showSubmitConfirmDialog(startExamActivity);
                } else {
                    startExamActivity.timerHandler.sendEmptyMessageDelayed(1, 200);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All pending tick and page-advance messages are removed, so no tick runs after the
        // activity is destroyed. removeCallbacksAndMessages(null) clears everything else still
        // queued on this handler.
        this.timerHandler.removeMessages(MSG_TICK);
        this.timerHandler.removeMessages(1);
        this.timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onError(String error) {
        // Presenter errors are shown as a toast, and the exam screen stays open.
        showToast(error);
    }

    @Override
    public void onTip(String tip) {
    }

    @Override
    public void openExamResult(ExamSubmitBean submitData) {
        // The result screen receives the paper id under the key "id". The exam screen then
        // finishes, so going back does not return to a submitted exam.
        Intent intent = new Intent(this, (Class<?>) ExamResultActivity.class);
        intent.putExtra("id", submitData.getPaperId());
        startActivity(intent);
        finish();
    }
}
