/*
 * Shows one numbered cell per analysed exam question and colours each cell by the question's
 * result. RecyclerView creates each holder before it binds it, so the context captured at creation
 * is ready for the colour lookups made while binding. A click on a cell hands this adapter and the
 * cell's position to an AnswerCardClickListener.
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
import com.mellezo.kdntfwb.bean.ExamAnalysisQuestionBean;

import java.util.List;

public final class AnalysisAnswerCardAdapter extends RecyclerView.Adapter<AnalysisAnswerCardAdapter.ViewHolder> {

    public Context context;
    public final List<ExamAnalysisQuestionBean> beans;
    /**
     * This stays null until setOnPositonSelectListener is called.
     */
    public OnPositionSelectListener listener;


    public AnalysisAnswerCardAdapter(List<ExamAnalysisQuestionBean> questions) {
        this.beans = questions;
    }

    @NonNull
    @Override
    public AnalysisAnswerCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The constructor takes no context, so it is captured here. Binding reads it, which works
        // because a holder is always created before it is first bound.
        context=parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card, parent, false);

        return new AnalysisAnswerCardAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnalysisAnswerCardAdapter.ViewHolder holder, int position) {
        ExamAnalysisQuestionBean bean = beans.get(position);


        // Cells are numbered from one, so position 0 shows "1".
        holder.positionView.setText(String.valueOf(position+1));
        // Only a result of exactly 1 counts as correct. Any other value, including 0 or a
        // negative, gets the wrong-answer colour and background.
        if (bean.getTestResult()== 1){
            Utils.setTextColorFromRes(context,R.color.color_success,holder.positionView);
            holder.positionView.setBackgroundResource(R.drawable.bg_answer_card_done);
        }else {
            Utils.setTextColorFromRes(context,R.color.color_wrong,holder.positionView);
            holder.positionView.setBackgroundResource(R.drawable.bg_answer_card_wrong);

        }
        // A new listener is made on each bind and carries the current position, so a recycled cell
        // reports the question it now shows.
        holder.positionView.setOnClickListener(new AnswerCardClickListener(this,position,0));
    }


    @Override
    public int getItemCount() {
        return beans.size();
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
