/*
 * Shows one numbered cell per daily question and marks a cell answered once any of its options is
 * selected. The context is captured when a holder is created and used when it is bound, which
 * RecyclerView always does in that order. Each bind attaches an AnswerCardClickListener carrying
 * this adapter, the position and 1.
 */
package com.mellezo.kdntfwb.adapter;

import app.listener.AnswerCardClickListener;
import app.listener.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.DailyQuestionBean;
import com.mellezo.kdntfwb.bean.ExamQuestionOptionBean;

import java.util.List;

public final class DailyAnswerCardAdapter extends RecyclerView.Adapter<DailyAnswerCardAdapter.ViewHolder> {

    public Context context;
    public final List<DailyQuestionBean> questions;
    /**
     * This stays null until setOnPositonSelectListener is called.
     */
    public OnPositionSelectListener listener;


    public DailyAnswerCardAdapter(List<DailyQuestionBean> questions) {
        this.questions = questions;
    }

    @NonNull
    @Override
    public DailyAnswerCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card, parent, false);

        return new DailyAnswerCardAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyAnswerCardAdapter.ViewHolder holder, int position) {
        DailyQuestionBean questionBean=questions.get(position);
        // Options come from getQuestionList. The list must be non-null for the loop, and an empty
        // list leaves the cell unanswered.
        List<ExamQuestionOptionBean> questionList = questionBean.getQuestionList();
        boolean hasSl = false;
        for (ExamQuestionOptionBean optionBean : questionList) {
            if (optionBean.isSelect()) {
                hasSl = true;
                break;
            }
        }

        // The label is one-based, so position 0 shows "1".
        holder.positionView.setText(String.valueOf(position+1));
        // Unanswered cells get dark text and the empty background, and answered cells get the
        // success colour. Both branches set both values because holders are recycled.
        if (!hasSl){
            Utils.setTextColorFromRes(context,R.color.c_text_dark,holder.positionView);
            holder.positionView.setBackgroundResource(R.drawable.bg_answer_card_none);
        }else {
            Utils.setTextColorFromRes(context,R.color.color_success,holder.positionView);
            holder.positionView.setBackgroundResource(R.drawable.bg_answer_card_done);
        }
        // The listener is created fresh on each bind, so a click carries the position this cell
        // shows now.
        holder.positionView.setOnClickListener(new AnswerCardClickListener(this,position,1));
    }


    @Override
    public int getItemCount() {
        return questions.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView positionView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            positionView=itemView.findViewById(R.id.tvPosition);
        }
    }
    public final void setOnPositonSelectListener(@NonNull OnPositionSelectListener listener){
        this.listener=listener;
    }
    public interface OnPositionSelectListener {
        void onPositionSelected(int position);
    }
}
