/*
 * Runs a daily practice quiz: it fetches a question paper from the server, shows one question per
 * ViewPager2 page, records option selections directly on the question beans and finally submits
 * the chosen option keys. initViews wires the back, answer-card and page listeners and builds the
 * submit dialog; initData requests the paper; onDailyExamLoaded fills the shared questions list,
 * sets up the pager adapter and attaches the click and go-next listeners. The questions list is
 * the single shared state: the pager adapter, the answer card, the summary dialog and the submit
 * code all read the same instance. Page advances are posted as delayed messages to AutoPageHandler
 * on the main looper, and reaching the last page opens the summary, whose confirm button validates
 * and submits.
 */
package com.mellezo.kdntfwb.ui.exam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.quiz.dialog.CompleteTaskDialog;
import app.quiz.dialog.DailyCardForwarder;
import app.quiz.dialog.CountdownExamDialog;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.DailyAnswerCardAdapter;
import com.mellezo.kdntfwb.adapter.DailyExamQuestionsAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.DailyExamBean;
import com.mellezo.kdntfwb.bean.DailyQuestionBean;
import com.mellezo.kdntfwb.bean.ExamBean;
import com.mellezo.kdntfwb.bean.ExamQuestionOptionBean;
import com.mellezo.kdntfwb.bean.ExamSubmitBean;
import com.mellezo.kdntfwb.bean.ExamSubmitParamBean;
import com.mellezo.kdntfwb.event.DailyExamDoneEvent;

import app.api.ApiService;
import app.api.StringCallbackSubscriber;
import app.api.StrApiRepository1;

import app.presenter.BaseNetworkPresenter;
import app.presenter.EmptyResultCallback;
import app.presenter.DailyExamCallback2;
import app.presenter.ExamPresenter;

import kotlin.jvm.internal.Intrinsics;

import app.view.ExamView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

import kotlin.text.StringsKt;

import listener.AnswerPositionForwarder;
import listener.DismissListener;
import listener.SubmitClickForwarder;

import app.listener.DrmHelper;
import app.order.util.UiHelper;
import org.greenrobot.eventbus.EventBus;

public final class DailyExamActivity extends BaseActivity implements ExamView {
   public static final int DEFAULT_POSITION = 0;
   /**
    * Number of questions in the loaded paper; onGoNext compares the next page index against it to
    * decide between advancing and showing the summary, and it is also the progress bar maximum.
    */
   public int questionTotal;
   /**
    * Read from the "key_exam_testId" extra in initViews; stays 0 when the intent carries no
    * extras.
    */
   public int testId;
   public DailyExamQuestionsAdapter questionsAdapter;
   public CompleteTaskDialog answerCardDialog;
   public CountdownExamDialog submitDialog;
   /**
    * Cache used by findViewByIdCached, keyed by view id.
    */
   public Map<Integer, View> viewCache;
   /**
    * Same list instance handed to the pager adapter and the answer card adapter, so selections
    * made in the click listener are seen everywhere without copying.
    */
   public ArrayList<DailyQuestionBean> questions = new ArrayList<>();
   /**
    * Delivers delayed page-advance messages; pending messages are removed in onDestroy.
    */
   public final DailyExamActivity.AutoPageHandler pageHandler;

   /**
    * Serves a cached view when present; otherwise looks it up and caches it only if found, so an
    * id absent from the layout is looked up again on every call and null is returned.
    */
   @Override
   public View findViewByIdCached(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   @Override
   public void initViews() {
      this.setLightStatusBar();
      ((ImageView) this.findViewByIdCached(R.id.ivBack)).setOnClickListener(this);
      ((ViewPager2) this.findViewByIdCached(R.id.vpPage)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
         @Override
         public void onPageSelected(int position) {
            super.onPageSelected(position);
            TextView positionView = (TextView) DailyExamActivity.this.findViewByIdCached(R.id.tvAnswerPosition);
            int page = position + 1;
            positionView.setText(String.valueOf(page));
            ((ProgressBar) DailyExamActivity.this.findViewByIdCached(R.id.progressBar)).setProgress(page);
         }
      });
      ((TextView) this.findViewByIdCached(R.id.tvAnswer)).setOnClickListener(this);
      // Without this extra testId keeps its default of 0.
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         this.testId = extras.getInt("key_exam_testId");
      }
      //创建dialog
      (this.submitDialog = new CountdownExamDialog(this, R.style.CustomDialog)).setOnFinishClickListener(new CountdownExamDialog.ExamFinishListener() {
         @Override
         public void onFinish() {
            // The dialog's finish action closes the activity.
            DailyExamActivity.this.finish();
         }
      });
      //提交dialog确定按钮 -> 提交答案到服务器
      CountdownExamDialog dialog = this.submitDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.setOnSureListener(new CountdownExamDialog.ExamSureListener() {
         @Override
         public void onSure() {
            //先判断是否全部答完题
            boolean allAnswered = true;
            // Stops at the first question with no selected option; a question with an empty option
            // list also leaves selected false and so blocks submission.
            for (DailyQuestionBean question : DailyExamActivity.this.questions) {
               boolean selected = false;
               for (ExamQuestionOptionBean option : question.getQuestionList()) {
                  if (option.isSelect()) {
                     selected = true;
                  }
               }
               if (!selected) {
                  allAnswered = false;
                  break;
               }
            }

            DailyExamActivity activity = DailyExamActivity.this;
            if (!allAnswered) {
               // Nothing is sent while any question is unanswered.
               activity.showToast("当前试卷还有题目未答");
            } else {
               //答完了 提交答案到服务器
               HashMap<String, Object> params = new HashMap<>();
               ArrayList<ExamSubmitParamBean> answers = new ArrayList<>();
               //遍历所有题目和答案
               for (DailyQuestionBean question : activity.questions) {
                  String answer = "";
                  for (ExamQuestionOptionBean option : question.getQuestionList()) {
                     if (option.isSelect()) {
                        answer = DrmHelper.newBuilderString(answer).append(option.getOptionKey()).append(',').toString();
                     }
                  }

                  // drop the trailing separator
                  if (!TextUtils.isEmpty(answer) && StringsKt.indexOf(answer, ",", 0, false) > 0) {
                     // Example: options A and C selected gives "A,C," which becomes "A,C"; a
                     // single option B gives "B," and then "B".
                     answer = answer.substring(0, answer.length() - 1);
                     Intrinsics.checkNotNullExpressionValue(answer, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                  }

                  answers.add(new ExamSubmitParamBean(question.getId(), answer));
               }

               //提交答案请求
               params.put("questionList", answers);
               BaseNetworkPresenter basePresenter = activity.presenter;
               Intrinsics.checkNotNull(basePresenter);
               ExamPresenter examPresenter = (ExamPresenter) basePresenter;
               ExamView examView = (ExamView) examPresenter.getView();
               // Submission happens only when the presenter has an api, its view is attached and
               // the network check passes; otherwise the confirm tap ends here.
               if (examPresenter.api != null && examView != null && examPresenter.checkNetworkThenClear(examView)) {
                  ApiService api = examPresenter.api;
                  Intrinsics.checkNotNull(api);
                  StrApiRepository1 repository = (StrApiRepository1) api;
                  RequestBody body = examPresenter.buildJsonBody(params);
                  // The finishMaskTask response is handled by EmptyResultCallback, given the
                  // presenter and this view.
                  EmptyResultCallback callback = new EmptyResultCallback(examPresenter, examView);
                  repository.request(repository.apiService.finishMaskTask(body), new StringCallbackSubscriber(callback));
               }
            }
         }
      });

      dialog = this.submitDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.setOnDismissListener(new DismissListener(this));
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_exam_questions;
   }

   /**
    * Fills the submit dialog with answered and unanswered counts, then shows it. A question with a
    * null or empty option list is counted as unanswered.
    */
   public static final void showAnswerSummary(DailyExamActivity activity) {
      CountdownExamDialog dialog = activity.submitDialog;
      Intrinsics.checkNotNull(dialog);
      // Answered and unanswered are counted in separate passes; since every question lands in
      // exactly one of them, the two totals add up to the question count, e.g. 10 questions with 7
      // selected give 7 and 3.
      int answered = 0;
      for (DailyQuestionBean question : activity.questions) {
         if (question.getQuestionList() == null || question.getQuestionList().isEmpty()) {
            continue;
         }
         boolean selected = false;
         for (ExamQuestionOptionBean option : question.getQuestionList()) {
            if (option.isSelect()) {
               selected = true;
            }
         }
         if (selected) {
            answered++;
         }
      }

      int unanswered = 0;
      for (DailyQuestionBean question : activity.questions) {
         if (question.getQuestionList() == null || question.getQuestionList().isEmpty()) {
            unanswered++;
            continue;
         }
         boolean selected = false;
         for (ExamQuestionOptionBean option : question.getQuestionList()) {
            if (option.isSelect()) {
               selected = true;
            }
         }
         if (!selected) {
            unanswered++;
         }
      }

      dialog.showSubmitConfirm(answered, unanswered, 0);
      dialog = activity.submitDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.show();
   }

   public DailyExamActivity() {
      this.viewCache = new LinkedHashMap<>();
      System.currentTimeMillis();
      // The handler holds the activity only through a weak reference, so a pending delayed message
      // does not keep a finished activity in memory.
      this.pageHandler = new DailyExamActivity.AutoPageHandler(new WeakReference<>(this));
   }

   @Override
   public BaseNetworkPresenter createPresenter() {
      return new ExamPresenter();
   }

   @Override
   public void initData() {
      HashMap<String, Object> params = new HashMap<>();
      params.put("testId", this.testId);
      BaseNetworkPresenter basePresenter = this.presenter;
      Intrinsics.checkNotNull(basePresenter);
      ExamPresenter examPresenter = (ExamPresenter) basePresenter;
      ExamView examView = (ExamView) examPresenter.getView();
      // Loading runs only when the presenter has an api, an attached view and checkNetworkWithFlag
      // passes; the response is handled by DailyExamCallback2.
      if (examPresenter.api != null && examView != null && examPresenter.checkNetworkWithFlag(examView, true)) {
         ApiService api = examPresenter.api;
         Intrinsics.checkNotNull(api);
         StrApiRepository1 repository = (StrApiRepository1) api;
         DailyExamCallback2 callback = new DailyExamCallback2(examPresenter, examView);
         repository.request(repository.apiService.fetchDailyPractice(), new StringCallbackSubscriber(callback));
      }

   }

   /**
    * super is not called, so the back key shows the unfinished warning in the submit dialog
    * instead of closing the activity.
    */
   @Override
   public void onBackPressed() {
      CountdownExamDialog dialog = this.submitDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.showUnfinishedWarning();

      dialog = this.submitDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.show();
   }

   @Override
   public void onClick(View view) {
      // The back icon behaves like the back key: warning dialog, no immediate finish.
      if (Intrinsics.areEqual(view, (ImageView) this.findViewByIdCached(R.id.ivBack))) {
         CountdownExamDialog dialog = this.submitDialog;
         Intrinsics.checkNotNull(dialog);
         dialog.showUnfinishedWarning();

         dialog = this.submitDialog;
         Intrinsics.checkNotNull(dialog);
         dialog.show();
      } else if (Intrinsics.areEqual(view, (TextView) this.findViewByIdCached(R.id.tvAnswer))) {
         // The answer card dialog is built on the first tap and reused; its listeners forward a
         // chosen position and a submit click back to this activity.
         if (this.answerCardDialog == null) {
            (this.answerCardDialog = new CompleteTaskDialog(this)).setOnPositionSelectListener(new AnswerPositionForwarder(this));
            CompleteTaskDialog cardDialog = this.answerCardDialog;
            Intrinsics.checkNotNull(cardDialog);
            cardDialog.setOnSubmitClickListener(new SubmitClickForwarder(this));
         }

         CompleteTaskDialog cardDialog = this.answerCardDialog;
         Intrinsics.checkNotNull(cardDialog);
         ArrayList<DailyQuestionBean> list = this.questions;
         int currentItem = ((ViewPager2) this.findViewByIdCached(R.id.vpPage)).getCurrentItem();
         Intrinsics.checkNotNullParameter(list, "sList");
         ((TextView) cardDialog.findViewById(R.id.tvQuestionCount)).setText(String.valueOf(list.size()));
         ((TextView) cardDialog.findViewById(R.id.tvAnswerPosition)).setText(String.valueOf(currentItem + 1));
         // Counts are recomputed from the shared list on every open, so they reflect the latest
         // selections; e.g. 10 questions with 6 answered show 6 and 4.
         int unansweredCount = 0;
         int answeredCount = 0;
         // As in the summary dialog, a question with an empty option list is simply counted as
         // unanswered here.
         for (DailyQuestionBean question : list) {
            boolean selected = false;
            for (ExamQuestionOptionBean option : question.getQuestionList()) {
               if (option.isSelect()) {
                  selected = true;
               }
            }
            if (selected) {
               answeredCount++;
               continue;
            }
            unansweredCount++;
         }

         ((TextView) cardDialog.findViewById(R.id.tvUnAnswered)).setText(String.valueOf(unansweredCount));
         ((TextView) cardDialog.findViewById(R.id.tvAnswered)).setText(String.valueOf(answeredCount));
         // A fresh card adapter is built on each open over the same list, and its position
         // selection is forwarded to the dialog.
         DailyAnswerCardAdapter cardAdapter = new DailyAnswerCardAdapter(list);
         cardAdapter.setOnPositonSelectListener(new DailyCardForwarder(cardDialog));
         ((RecyclerView) cardDialog.findViewById(R.id.recyclerView)).setAdapter(cardAdapter);

         cardDialog = this.answerCardDialog;
         Intrinsics.checkNotNull(cardDialog);
         cardDialog.show();
      }

   }

   @Override
   public void onError(String error) {
      Intrinsics.checkNotNullParameter(error, "error");
      this.showToast(error);
   }

   @Override
   @SuppressLint("SetTextI18n")
   public void onExamLoaded(ExamBean bean) {
   }

   @Override
   public void onDailyExamLoaded(DailyExamBean bean) {
      // An empty paper shows a toast and closes the activity before any pager setup.
      if (bean.getQuestions().isEmpty()) {
         UiHelper.showToast(this, "未取到试卷");
         this.finish();
         return;
      }

      ((TextView) this.findViewByIdCached(R.id.tvClock)).setText("");
      ((TextView) this.findViewByIdCached(R.id.tvQuestionName)).setText("每日一练");
      // Items are appended into the shared list rather than replacing it, so every holder of the
      // list keeps the same instance.
      this.questions.addAll(bean.getQuestions());
      this.questionsAdapter = new DailyExamQuestionsAdapter(this, this.questions);
      ViewPager2 pager = (ViewPager2) this.findViewByIdCached(R.id.vpPage);
      DailyExamQuestionsAdapter adapter = this.questionsAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
         throw null;
      }

      pager.setAdapter(adapter);
      // questionTotal becomes the progress bar maximum and progress starts at 1, so the first page
      // reads as 1 of N.
      this.questionTotal = bean.getQuestions().size();
      ((TextView) this.findViewByIdCached(R.id.tvQuestionCount)).setText(String.valueOf(this.questionTotal));
      ((TextView) this.findViewByIdCached(R.id.tvAnswerPosition)).setText("1");
      ((ProgressBar) this.findViewByIdCached(R.id.progressBar)).setMax(this.questionTotal);
      ((ProgressBar) this.findViewByIdCached(R.id.progressBar)).setProgress(1);
      this.pageHandler.sendEmptyMessageDelayed(0, 1000L);
      adapter = this.questionsAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
         throw null;
      }

      adapter.setOnQuestionClickListener(new DailyExamQuestionsAdapter.OnQuestionClickListener() {
         @Override
         public void onQuestionClick(int questionPosition, int optionPosition) {
            DailyExamActivity activity = DailyExamActivity.this;
            // Clicks outside the question range, on questions with no options or beyond the option
            // count are ignored.
            if (questionPosition < activity.questions.size()) {
               DailyQuestionBean question = activity.questions.get(questionPosition);
               Intrinsics.checkNotNullExpressionValue(question, "qList[positionQ]");
               if (!question.getQuestionList().isEmpty() && optionPosition < question.getQuestionList().size()) {
                  RecyclerView.Adapter questionAdapter;
                  // A question type other than 1, 2 or 3 returns without changing any selection or
                  // refreshing.
                  if (question.getType() != 1 && question.getType() != 3) {
                     if (question.getType() != 2) {
                        return;
                     }
                     // multiple choice: toggle the clicked option
                     boolean select = question.getQuestionList().get(optionPosition).isSelect();
                     question.getQuestionList().get(optionPosition).setSelect(!select);
                     questionAdapter = activity.questionsAdapter;
                     if (questionAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                     }
                  } else {
                     // single choice or judgement: only the clicked option stays selected
                     for (ExamQuestionOptionBean option : question.getQuestionList()) {
                        option.setSelect(false);
                     }
                     question.getQuestionList().get(optionPosition).setSelect(true);
                     // Only single choice and judgement questions are flagged to show their answer
                     // after a click; toggling a multiple choice option leaves that flag as it
                     // was.
                     activity.questions.get(questionPosition).setShowAnswer(true);
                     questionAdapter = activity.questionsAdapter;
                     if (questionAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                     }
                  }
                  // Rebinds every page so the new selection state is drawn.
                  questionAdapter.notifyDataSetChanged();
               }
            }
         }
      });
      adapter = this.questionsAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
         throw null;
      }

      adapter.setOnGoNextClickListener(new DailyExamQuestionsAdapter.OnGoNextClickListener() {
         @Override
         public void onGoNext() {
            // Example: with 10 questions, tapping on page index 9 gives next 10, equal to
            // questionTotal, so the summary opens; on index 3 message 1 is posted and the pager
            // moves to index 4 after 200 ms.
            int next = ((ViewPager2) DailyExamActivity.this.findViewByIdCached(R.id.vpPage)).getCurrentItem() + 1;
            DailyExamActivity activity = DailyExamActivity.this;
            if (next == activity.questionTotal) {
               DailyExamActivity.showAnswerSummary(activity);
            } else {
               activity.pageHandler.sendEmptyMessageDelayed(1, 200L);
            }
         }
      });
   }

   @Override
   public void onSubmitSuccess(String result) {
      // Posts DailyExamDoneEvent(true) on the default EventBus so subscribers learn the practice
      // is done, then closes this screen.
      EventBus.getDefault().post(new DailyExamDoneEvent(true));
      this.showToast("考试完成");
      this.finish();
   }

   @Override
   public void openExamResult(ExamSubmitBean bean) {
      // The paper id is passed under the "id" extra, and this activity finishes so back from the
      // result screen does not return to the quiz.
      Intent intent = new Intent(this, ExamResultActivity.class);
      intent.putExtra("id", bean.getPaperId());
      this.startActivity(intent);
      this.finish();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Pending page-advance messages are removed so none reaches the pager after the activity is
      // destroyed.
      this.pageHandler.removeMessages(0);
      this.pageHandler.removeMessages(1);
      this.pageHandler.removeCallbacksAndMessages(null);
   }

   /**
    * Runs on the main looper, so handleMessage may touch the pager directly.
    */
   public static final class AutoPageHandler extends Handler {
      public final WeakReference<DailyExamActivity> activityRef;

      public AutoPageHandler(WeakReference<DailyExamActivity> activityRef) {
         super(Looper.getMainLooper());
         this.activityRef = activityRef;
      }

      @Override
      public void handleMessage(Message msg) {
         Intrinsics.checkNotNullParameter(msg, "msg");
         super.handleMessage(msg);
         // The reference is empty once the activity has been collected, in which case the message
         // is dropped.
         DailyExamActivity activity = this.activityRef.get();
         // message 1 moves the pager to the next question
         if (activity != null && msg.what == 1) {
            int currentItem = ((ViewPager2) activity.findViewByIdCached(R.id.vpPage)).getCurrentItem();
            ((ViewPager2) activity.findViewByIdCached(R.id.vpPage)).setCurrentItem(currentItem + 1);
         }

      }
   }
}
