/*
 * Shows the review of a finished exam, one row per question. Each row has a type badge, the
 * question text, an optional picture, the explanation, the correct answer and the user's answer,
 * coloured by result. Each row also holds a nested vertical list of the question's options, driven
 * by a new ExamAnalysisOptionsAdapter. That adapter's answer lists are filled from the answer
 * strings before it is attached. The context field is captured in onCreateViewHolder and reused by
 * every later bind.
 */
package com.mellezo.kdntfwb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.ExamAnalysisQuestionBean;

import java.util.List;
import java.util.Objects;

public final class ExamAnalysisAdapter extends RecyclerView.Adapter<ExamAnalysisAdapter.ViewHolder> {
    public final List<ExamAnalysisQuestionBean> questions;

    /**
     * Set from the parent in each onCreateViewHolder. RecyclerView creates a holder before it
     * binds it, so this field is non-null by the time onBindViewHolder reads it.
     */
    public Context context;

    public ExamAnalysisAdapter(List<ExamAnalysisQuestionBean> questions) {
        super();
        this.questions = questions;
    }

    @Override
    public ExamAnalysisAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_analysis, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExamAnalysisAdapter.ViewHolder holder, int position) {
        ExamAnalysisQuestionBean dt = questions.get(position);
        // Type 1 is single choice and 2 is multiple choice. Any other value, such as 0 or 3, falls
        // through to the true/false badge.
        switch (dt.getType()) {
            case 1:
                //单选
                holder.typeText.setText("单选题");
                holder.typeText.setBackgroundResource(R.drawable.bg_question_single);
                break;
            case 2:
                //多选
                holder.typeText.setText("多选题");
                holder.typeText.setBackgroundResource(R.drawable.bg_question_multi);
                break;
            default:
                //判断
                holder.typeText.setText("判断题");
                holder.typeText.setBackgroundResource(R.drawable.bg_question_judge);
                break;
        }
        holder.questionText.setText(dt.getQuestion());

        // A null or empty image URL clears any pending Glide load and the drawable. This keeps a
        // recycled row from showing the picture of the question it held before.
        if (!TextUtils.isEmpty(dt.getQuestionImg())) {
            Glide.with(Objects.requireNonNull(context)).load(dt.getQuestionImg()).into(holder.exampleImage);
        } else {
            Glide.with(Objects.requireNonNull(context)).clear(holder.exampleImage);
            holder.exampleImage.setImageDrawable(null);
        }
        holder.analysisText.setText(dt.getAnswerKeys());
        holder.correctOptionText.setText(dt.getAnswer());

        // A null or empty user answer shows "未答" (not answered) rather than a blank label.
        if (TextUtils.isEmpty(dt.getUserAnswer())) {
            holder.myOptionText.setText("未答");
        } else {
            holder.myOptionText.setText(dt.getUserAnswer());
        }

        // Only 1 counts as correct. Both branches set visibility and colour because the holder may
        // come back from a row with the opposite result.
        if (dt.getTestResult() == 1) {
            //答对
            holder.errorIcon.setVisibility(View.GONE);
            holder.myOptionText.setTextColor(Objects.requireNonNull(context).getColor(R.color.color_success));
        } else {
            holder.myOptionText.setTextColor(Objects.requireNonNull(context).getColor(R.color.color_wrong));
            holder.errorIcon.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.optionList.setLayoutManager(linearLayoutManager);
        // A new options adapter is built on every bind, so the option marks always match this
        // question and never a recycled one.
        ExamAnalysisOptionsAdapter optionsAdapter = new ExamAnalysisOptionsAdapter(Objects.requireNonNull(context), dt.getOptionList());
        // Correct and user answers are comma-separated option keys
        for (String item : dt.getAnswer().split(",", -1)) {
            optionsAdapter.answers.add(item);
        }
        // A null user answer leaves userAnswers empty, so no option is shown as chosen.
        if (dt.getUserAnswer() != null) {
            for (String item : dt.getUserAnswer().split(",", -1)) {
                optionsAdapter.userAnswers.add(item);
            }
        }
        // Both answer lists are complete before setAdapter, so the first bind of the options
        // already sees them.
        holder.optionList.setAdapter(optionsAdapter);
    }

    @Override
    public int getItemCount() {
        return this.questions.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView typeText;
        public final TextView questionText;
        public final TextView analysisText;
        public final TextView myOptionText;
        public final TextView correctOptionText;
        public final ImageView errorIcon;
        public final ShapeableImageView exampleImage;
        public final RecyclerView optionList;

        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvType);
            this.typeText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvTitle);
            this.questionText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvAnalysis);
            this.analysisText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvMyOption);
            this.myOptionText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvCorrectOption);
            this.correctOptionText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.ivErr);
            this.errorIcon = (ImageView)findViewById;
            findViewById = view.findViewById(R.id.ivExample);
            this.exampleImage = (ShapeableImageView)findViewById;
            findViewById = view.findViewById(R.id.rvQuestion);
            this.optionList = (RecyclerView)findViewById;
        }
    }
}
