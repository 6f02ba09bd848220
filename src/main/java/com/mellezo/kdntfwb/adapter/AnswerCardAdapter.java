/*
 * Shows one numbered cell per exam question and marks a cell answered when at least one of its
 * options is selected. The context is captured when a holder is created and read while it is
 * bound, which RecyclerView always does afterwards. Each bind attaches a fresh h_2 click handler
 * built from this adapter, the position and 2.
 */
package com.mellezo.kdntfwb.adapter;

import app.listener.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.h_2;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.ExamQuestionBean;
import com.mellezo.kdntfwb.bean.ExamQuestionOptionBean;

import java.util.List;

public final class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.ViewHolder> {

    public Context context;
    public final List<ExamQuestionBean> questions;
    /**
     * This stays null until setOnPositonSelectListener is called.
     */
    public OnPositionSelectListener listener;


    public AnswerCardAdapter(List<ExamQuestionBean> questions) {
        this.questions = questions;
    }

    @NonNull
    @Override
    public AnswerCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card, parent, false);

        return new AnswerCardAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerCardAdapter.ViewHolder holder, int position) {
        ExamQuestionBean questionBean=questions.get(position);
        // The option list must not be null, because the loop below iterates it directly. An empty
        // list leaves the question unanswered.
        List<ExamQuestionOptionBean> questionList = questionBean.getOptionList();
        boolean hasSl = false;
        // The loop stops at the first selected option, since one selection is enough. For example,
        // option A unselected and option B selected marks the cell as answered.
        for (ExamQuestionOptionBean optionBean : questionList) {
            if (optionBean.isSelect()) {
                hasSl = true;
                break;
            }
        }

        // Numbers start at one, so position 4 shows "5".
        holder.positionView.setText(String.valueOf(position+1));
        // Both branches set the colour and the background, because a recycled holder keeps
        // whatever the previous question left on it.
        if (!hasSl){
            Utils.setTextColorFromRes(context,R.color.c_text_dark,holder.positionView);
            holder.positionView.setBackgroundResource(R.drawable.bg_answer_card_none);
        }else {
            Utils.setTextColorFromRes(context,R.color.color_success,holder.positionView);
            holder.positionView.setBackgroundResource(R.drawable.bg_answer_card_done);
        }
        holder.positionView.setOnClickListener(new h_2(this,position,2));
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
