/*
 * Shows a read-only analysis of a finished exam: initData parses an ExamResultBean from the JSON
 * string in the "detail" extra and pages through its questions in a ViewPager2. The page callback
 * keeps the position counter and progress bar in step with the current page. Tapping the answer
 * card opens a dialog with the result's counts and a grid of questions; the dialog is created once
 * and reused, while its list adapter is rebuilt on each open. If parsing yields nothing, the pager
 * stays empty and the answer card does not open.
 */
package com.mellezo.kdntfwb.ui.exam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.order.util.UiHelper;

import app.quiz.dialog.AnswerResultDialog;
import app.quiz.dialog.AnswerResultForwarder;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.AnalysisAnswerCardAdapter;
import com.mellezo.kdntfwb.adapter.ExamAnalysisAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.ExamAnalysisQuestionBean;
import com.mellezo.kdntfwb.bean.ExamResultBean;

import app.presenter.BaseNetworkPresenter;
import app.presenter.SwitchablePresenter;

import kotlin.jvm.internal.Intrinsics;

import app.view.BaseView2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import listener.AnalysisPositionForwarder;

import app.listener.Utils;

public final class ExamAnalysisActivity extends BaseActivity implements BaseView2 {
   /**
    * Question count of the parsed result, used as the progress bar maximum.
    */
   public int questionTotal;
   /**
    * Set in initData; stays null when the extra cannot be parsed, which disables the answer card.
    */
   public ExamResultBean examResult;
   public AnswerResultDialog answerCardDialog;
   public Map<Integer, View> viewCache;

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
   public void onClick(View view) {
      super.onClick(view);
      //点击答题卡
      if (Intrinsics.areEqual(view, (TextView) this.findViewByIdCached(R.id.tvAnswer)) && this.examResult != null) {
         //创建答题卡Dialog
         if (this.answerCardDialog == null) {
            // Counts are written only when the dialog is created, because the result does not
            // change after initData.
            AnswerResultDialog dialog = new AnswerResultDialog(this);
            this.answerCardDialog = dialog;
            ExamResultBean result = this.examResult;
            Intrinsics.checkNotNull(result);
            int userNum = result.getUserNum();
            result = this.examResult;
            Intrinsics.checkNotNull(result);
            int userErrorNum = result.getUserErrorNum();
            ((TextView) dialog.findViewById(R.id.tvUnAnswered)).setText(String.valueOf(userErrorNum));
            ((TextView) dialog.findViewById(R.id.tvAnswered)).setText(String.valueOf(userNum));
            AnswerResultDialog cardDialog = this.answerCardDialog;
            Intrinsics.checkNotNull(cardDialog);
            //点击Dialog中问题编号 做出回应
            cardDialog.setOnPositionSelectListener(new AnalysisPositionForwarder(this));
         }
         //展示答题卡Dialog
         AnswerResultDialog cardDialog = this.answerCardDialog;
         Intrinsics.checkNotNull(cardDialog);
         ExamResultBean result = this.examResult;
         Intrinsics.checkNotNull(result);
         List<ExamAnalysisQuestionBean> questionList = result.getQuestionList();
         int currentItem = ((ViewPager2) this.findViewByIdCached(R.id.vpPage)).getCurrentItem();
         Intrinsics.checkNotNullParameter(questionList, "sList");
         ((TextView) cardDialog.findViewById(R.id.tvQuestionCount)).setText(String.valueOf(questionList.size()));
         ((TextView) cardDialog.findViewById(R.id.tvAnswerPosition)).setText(String.valueOf(currentItem + 1));
         // A fresh adapter over the result's question list is built on each open, and its position
         // selection is forwarded to the dialog through AnswerResultForwarder.
         AnalysisAnswerCardAdapter cardAdapter = new AnalysisAnswerCardAdapter(questionList);
         ((RecyclerView) cardDialog.findViewById(R.id.recyclerView)).setAdapter(cardAdapter);
         cardAdapter.setOnPositonSelectListener(new AnswerResultForwarder(cardDialog));

         cardDialog = this.answerCardDialog;
         Intrinsics.checkNotNull(cardDialog);
         cardDialog.show();
      }

   }

   @Override
   public BaseNetworkPresenter createPresenter() {
      return new SwitchablePresenter(0);
   }

   @Override
   public void initData() {
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         String detail = extras.getString("detail");
         // A missing or empty detail string shows a toast and closes the activity.
         if (TextUtils.isEmpty(detail)) {
            UiHelper.showToast(this, "解析获取失败");
            this.finish();
         }

         // A null parse result leaves examResult null, so no adapter is set and the answer card
         // stays disabled.
         ExamResultBean result = (ExamResultBean) Utils.fromJson(detail, ExamResultBean.class);
         this.examResult = result;
         if (result != null) {
            List<ExamAnalysisQuestionBean> questionList = result.getQuestionList();
            ExamAnalysisAdapter adapter = new ExamAnalysisAdapter(questionList);
            ((ViewPager2) this.findViewByIdCached(R.id.vpPage)).setAdapter(adapter);
            TextView nameView = (TextView) this.findViewByIdCached(R.id.tvQuestionName);
            ExamResultBean current = this.examResult;
            Intrinsics.checkNotNull(current);
            nameView.setText(current.getName());
            current = this.examResult;
            Intrinsics.checkNotNull(current);
            // The total drives both the count label and the progress bar maximum, with progress
            // starting at 1 for the first page.
            this.questionTotal = current.getQuestionList().size();
            ((TextView) this.findViewByIdCached(R.id.tvQuestionCount)).setText(String.valueOf(this.questionTotal));
            ((TextView) this.findViewByIdCached(R.id.tvAnswerPosition)).setText("1");
            ((ProgressBar) this.findViewByIdCached(R.id.progressBar)).setMax(this.questionTotal);
            ((ProgressBar) this.findViewByIdCached(R.id.progressBar)).setProgress(1);
         }
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_exam_analysis;
   }

   @Override
   public void initViews() {
      this.setLightStatusBar();
      ((ImageView) this.findViewByIdCached(R.id.ivBack)).setOnClickListener(this);
      //ViewPager设置页面切换监听
      ((ViewPager2) this.findViewByIdCached(R.id.vpPage)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
         @Override
         public void onPageSelected(int position) {
            super.onPageSelected(position);
            TextView positionView = (TextView) ExamAnalysisActivity.this.findViewByIdCached(R.id.tvAnswerPosition);
            // Pager positions are zero-based; e.g. with 5 questions, position 4 shows "5" and
            // fills the bar to its maximum.
            int page = position + 1;
            positionView.setText(String.valueOf(page));
            //设置答题进度条
            ((ProgressBar) ExamAnalysisActivity.this.findViewByIdCached(R.id.progressBar)).setProgress(page);
         }
      });
      //点击答题卡按钮
      ((TextView) this.findViewByIdCached(R.id.tvAnswer)).setOnClickListener(this);
   }

   @Override
   public void onError(String error) {
      Intrinsics.checkNotNullParameter(error, "error");
      this.showToast(error);
   }

   public ExamAnalysisActivity() {
      this.viewCache = new LinkedHashMap<>();
   }
}
