/*
 * Pages through daily exam questions, one full question per item: a type badge, the text, an
 * optional image, an option list and, once revealed, the correct and chosen answers. Each bind
 * builds a new options adapter for the question's options. It wires the option clicks to an
 * ExamOptionClickListener that holds this adapter and the holder. The next button gets its own
 * handler built from this adapter. The answer block depends only on the question's showAnswer
 * flag, so the block appears when the item is bound again after that flag changes.
 */
package com.mellezo.kdntfwb.adapter;

import app.listener.DrmHelper;
import app.listener.ExamOptionClickListener;
import app.listener.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.e_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.DailyQuestionBean;
import com.mellezo.kdntfwb.bean.ExamQuestionOptionBean;

import java.util.List;

public final class DailyExamQuestionsAdapter extends RecyclerView.Adapter<DailyExamQuestionsAdapter.ViewHolder> {


    public final List<DailyQuestionBean> questions;
    /**
     * This context is used for Glide loads, layout managers and colour lookups.
     */
    public final Context context;


    public DailyExamQuestionsAdapter(Context context, List<DailyQuestionBean> questions) {
        this.context = context;
        this.questions = questions;
    }

    @NonNull
    @Override
    public DailyExamQuestionsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = DrmHelper.inflateView(parent, "parent", R.layout.fragment_exam_question, parent, false);
        return new DailyExamQuestionsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyExamQuestionsAdapter.ViewHolder holder, int position) {

        DailyQuestionBean question = questions.get(position);
        int type = question.getType();
        // Type 1 is single choice (单选题) and type 2 is multiple choice (多选题). Every other value,
        // including 0, is shown as true/false (判断题).
        switch (type){
            case 1:
                holder.type.setText("单选题");
                holder.type.setBackgroundResource(R.drawable.bg_question_single);
                break;
            case 2:
                holder.type.setText("多选题");
                holder.type.setBackgroundResource(R.drawable.bg_question_multi);
                break;
            default:
                holder.type.setText("判断题");
                holder.type.setBackgroundResource(R.drawable.bg_question_judge);
                break;
        }

        // Only the last item relabels the button 完成任务 (finish task), e.g. position 9 with 10
        // questions. Other items get back the label read from the layout, because a recycled
        // holder may have shown the last item before.
        if (position+1 == questions.size()){
            holder.nextButton.setText("完成任务");
            holder.nextButton.setVisibility(View.VISIBLE);
        } else {
            holder.nextButton.setText(holder.nextLabel);
        }

        holder.title.setText(question.getQuestion());
        // A null or empty image address loads nothing and clears the earlier image.
        if (!TextUtils.isEmpty(question.getQuestionImg())){
            Glide.with(context).load(question.getQuestionImg()).into(holder.example);
        } else {
            Glide.with(context).clear(holder.example);
        }

        // A fresh layout manager and adapter are set on every bind. This way the nested list shows
        // this question's options and never those of the question the holder showed before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        holder.optionList.setLayoutManager(layoutManager);
        ExamQuestionOptionsAdapter optionsAdapter = new ExamQuestionOptionsAdapter(context, question.getQuestionList());
        holder.optionList.setAdapter(optionsAdapter);
        optionsAdapter.setOnOptionClickListener(new ExamOptionClickListener(this,holder));
        holder.nextButton.setOnClickListener(new e_2(this,3));

        boolean showAnswer = question.getShowAnswer();

        if (showAnswer) {//显示答案
            holder.answerLayout.setVisibility(View.VISIBLE);
            // The analysis line shows the answer keys, and the correct-option line shows the
            // stored answer.
            holder.analysis.setText(question.getAnswerKeys());
            holder.correctOption.setText(question.getAnswer());

            // The selected keys are joined with commas in option order, as the answer is stored,
            // e.g. "A,C".
            List<ExamQuestionOptionBean> questionList1 = question.getQuestionList();
            String myAnswer="";
            if (questionList1 != null && !questionList1.isEmpty()) {
                for (ExamQuestionOptionBean option : questionList1) {
                    if (option.isSelect()) {
                        myAnswer=myAnswer.isEmpty() ? option.getOptionKey() : myAnswer + "," + option.getOptionKey();
                    }
                }
            }

            holder.myOption.setText(myAnswer);

            // A question is marked wrong only when both answers are non-empty and differ. For
            // example, correct "A,C" with chosen "A" shows the error icon. With no option chosen,
            // myAnswer stays empty, so the row shows in the success colour without the icon.
            if (!TextUtils.isEmpty(question.getAnswer()) && !TextUtils.isEmpty(myAnswer) && !myAnswer.equals(question.getAnswer())){
                Utils.setTextColorFromRes(context,R.color.color_wrong,holder.myOption);
                holder.errorIcon.setVisibility(View.VISIBLE);
            }else {
                holder.errorIcon.setVisibility(View.GONE);
                Utils.setTextColorFromRes(context,R.color.color_success,holder.myOption);
            }

        } else {//隐藏答案
            holder.answerLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return questions.size();
    }


    public final void setOnQuestionClickListener(@NonNull OnQuestionClickListener listener){
        this.questionClickListener=listener;
    }
    public OnQuestionClickListener questionClickListener;
    /**
     * Reports which option, by position, was clicked within which question. The field stays null
     * until setOnQuestionClickListener is called.
     */
    public interface  OnQuestionClickListener {
        void onQuestionClick(int questionPosition, int optionPosition);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView type;
        public final TextView title;
        public final ShapeableImageView example;
        public final RecyclerView optionList;
        public final Button nextButton;
        public final LinearLayout answerLayout;
        public final TextView analysis;
        public final TextView correctOption;
        public final TextView myOption;
        public final ImageView errorIcon;
        /**
         * Holds the button text as inflated, so items that are not last can restore it after the
         * holder has shown the last question.
         */
        private final CharSequence nextLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            type = itemView.findViewById(R.id.tvType);
            title = itemView.findViewById(R.id.tvTitle);
            example = itemView.findViewById(R.id.ivExample);
            optionList = itemView.findViewById(R.id.rvQuestion);
            nextButton = itemView.findViewById(R.id.btnNext);
            nextLabel = nextButton.getText();
            answerLayout = itemView.findViewById(R.id.llAnswere);
            analysis = itemView.findViewById(R.id.tvAnalysis);
            correctOption = itemView.findViewById(R.id.tvCorrectOption);
            myOption = itemView.findViewById(R.id.tvMyOption);
            errorIcon = itemView.findViewById(R.id.ivErr);
        }
    }

    public final void setOnGoNextClickListener(@NonNull OnGoNextClickListener listener){
        this.goNextListener=listener;
    }

    public interface OnGoNextClickListener {
        void onGoNext();
    }

    /**
     * This stays null until setOnGoNextClickListener is called.
     */
    public OnGoNextClickListener goNextListener;

}
