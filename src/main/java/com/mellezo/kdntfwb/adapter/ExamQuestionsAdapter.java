/*
 * Shows an exam as a list with one page per question. Each page holds a type badge, the title, an
 * optional example image and a nested option list built with ExamQuestionOptionsAdapter. Option
 * taps go to an ExamQuestionClickListener made from this adapter and the page's holder, and the
 * button calls the single go-next listener. The button is hidden for single-choice and judgement
 * questions, but it is always shown on the last question, where it becomes submit; on other pages
 * it keeps the layout's label.
 */
package com.mellezo.kdntfwb.adapter;

import app.listener.DrmHelper;
import app.listener.ExamQuestionClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.ExamQuestionBean;

import java.util.List;

/**
 * 题目列表适配器
 */
public final class ExamQuestionsAdapter extends RecyclerView.Adapter {
    public final List<ExamQuestionBean> questions;
    public final Context context;
    public OnQuestionClickListener questionClickListener;
    /**
     * One listener serves every page, and the callback carries no position.
     */
    public OnGoNextClickListener goNextClickListener;

    public interface OnQuestionClickListener {
        void onQuestionClick(int questionId, int function);
    }

    public final void setOnQuestionClickListener(OnQuestionClickListener listener) {
        this.questionClickListener = listener;
    }

    public interface OnGoNextClickListener {
        void onGoNextClick();
    }

    public final void setOnGoNextClickListener(OnGoNextClickListener listener) {
        this.goNextClickListener = listener;
    }

    public ExamQuestionsAdapter(Context context, List<ExamQuestionBean> questions) {
        this.context = context;
        this.questions = questions;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView typeView;
        public final TextView titleView;
        public final ShapeableImageView exampleImageView;
        public final Button nextButton;
        public final RecyclerView optionsRecyclerView;
        /**
         * The layout's own button text, captured once per holder so that a recycled holder which
         * showed the submit label can get its label back.
         */
        private final CharSequence nextLabel;

        public ViewHolder(View view) {
            super(view);
            typeView = view.findViewById(R.id.tvType);
            titleView = view.findViewById(R.id.tvTitle);
            exampleImageView = view.findViewById(R.id.ivExample);
            optionsRecyclerView = view.findViewById(R.id.rvQuestion);
            nextButton = view.findViewById(R.id.btnNext);
            nextLabel = nextButton.getText();
        }
    }


    @Override
    public int getItemCount() {
        // Unlike the options adapter, there is no null check here, so questions must be non-null.
        return questions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DrmHelper.inflateView(parent, "parent", R.layout.fragment_exam_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        ViewHolder holder = (ViewHolder) holder0;
        ExamQuestionBean question = questions.get(position);
        // Type sets the badge and the default button visibility: only type 2 shows the button, and
        // any value other than 1 or 2 falls to the judgement case.
        switch (question.getType()) {
            //题目类型（1单选题 2多选题 其他判断题）
            case 1:
                holder.typeView.setText("单选题");
                holder.typeView.setBackgroundResource(R.drawable.bg_question_single);
                holder.nextButton.setVisibility(View.GONE);
                break;
            case 2:
                holder.typeView.setText("多选题");
                holder.typeView.setBackgroundResource(R.drawable.bg_question_multi);
                holder.nextButton.setVisibility(View.VISIBLE);
                break;
            default:
                holder.typeView.setText("判断题");
                holder.typeView.setBackgroundResource(R.drawable.bg_question_judge);
                holder.nextButton.setVisibility(View.GONE);
                break;
        }
        // Runs after the switch so it can override its visibility. With 5 questions, position 4
        // gives 4 + 1 == 5, so submit shows even on a single-choice question.
        if (position + 1 == questions.size()) {
            holder.nextButton.setText("交卷");
            holder.nextButton.setVisibility(View.VISIBLE);
        } else {
            // Holders are reused, so the label must be restored; visibility stays as the switch
            // set it.
            holder.nextButton.setText(holder.nextLabel);
        }
        holder.titleView.setText(question.getQuestion());
        // No image request is made when the question has no image URL; the earlier image is cleared instead.
        if (!TextUtils.isEmpty(question.getQuestionImg())) {
            Glide.with(context)
                    .load(question.getQuestionImg())
                    .into(holder.exampleImageView);
        } else {
            Glide.with(context).clear(holder.exampleImageView);
        }
        //选项列表布局和适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // A new layout manager and options adapter are made on every bind, so the only option
        // state that carries over is in the question beans.
        holder.optionsRecyclerView.setLayoutManager(layoutManager);

        ExamQuestionOptionsAdapter optionsAdapter = new ExamQuestionOptionsAdapter(context, question.getOptionList());
        holder.optionsRecyclerView.setAdapter(optionsAdapter);

        // The listener gets this page's holder, so option taps are tied to the page being bound.
        optionsAdapter.setOnOptionClickListener(new ExamQuestionClickListener(this, holder));

        // The click carries no position, so the same callback serves both next and submit.
        holder.nextButton.setOnClickListener(v -> {
            if (goNextClickListener != null) {
                //下一题 或 交卷
                goNextClickListener.onGoNextClick();
            }
        });

    }
}
