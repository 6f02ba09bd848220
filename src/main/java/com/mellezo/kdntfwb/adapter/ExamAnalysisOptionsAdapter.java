/*
 * Lists the options of one reviewed question and marks each against two key lists that the owner
 * fills after construction. answers holds the correct keys and userAnswers holds the chosen ones.
 * A chosen option shows a right or wrong icon in place of its key letter. An unchosen correct
 * option shows the right icon, and any other option shows its key in plain style.
 */
package com.mellezo.kdntfwb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.ExamQuestionOptionBean;

import java.util.ArrayList;
import java.util.List;

public final class ExamAnalysisOptionsAdapter extends RecyclerView.Adapter<ExamAnalysisOptionsAdapter.ViewHolder> {
    public final Context context;
    public final List<ExamQuestionOptionBean> options;
    /**
     * These lists are filled by the caller and must be complete before the RecyclerView binds
     * rows. Later changes are not seen until the rows are bound again.
     */
    public ArrayList<String> answers;
    public ArrayList<String> userAnswers;

    public ExamAnalysisOptionsAdapter(Context context, List<ExamQuestionOptionBean> options) {
        super();
        this.context = context;
        this.options = options;
        this.answers = new ArrayList<>();
        this.userAnswers = new ArrayList<>();
    }

    public ExamAnalysisOptionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_analysis_option, parent, false);
        return new ExamAnalysisOptionsAdapter.ViewHolder(view);
    }

    public void onBindViewHolder(ExamAnalysisOptionsAdapter.ViewHolder holder, int position) {
        ExamQuestionOptionBean dt = options.get(position);
        holder.optionKeyText.setText(dt.getOptionKey());
        holder.optionContentText.setText(dt.getOptionContent());
        boolean success = false;
        boolean fail = false;
        // Options with an empty key are never marked. This also keeps empty entries produced by
        // splitting the answer strings from matching anything.
        if (!TextUtils.isEmpty(dt.getOptionKey())) {
            success = answers.contains(dt.getOptionKey());
            fail = userAnswers.contains(dt.getOptionKey());
        }

        // Example with correct keys A,C and user keys A,B. A is chosen and correct, so it gets the
        // right icon; B is chosen and wrong, so it gets the wrong icon. C is unchosen but correct,
        // so it gets the right icon, and D shows its plain key letter.
        if (fail) {
            holder.optionKeyText.setVisibility(View.GONE);
            holder.optionIcon.setVisibility(View.VISIBLE);
            if (success)
                holder.optionIcon.setImageResource(R.drawable.ic_option_right);
            else
                holder.optionIcon.setImageResource(R.drawable.ic_option_wrong);
        } else {
            if (success) {
                holder.optionKeyText.setVisibility(View.GONE);
                holder.optionIcon.setVisibility(View.VISIBLE);
                holder.optionIcon.setImageResource(R.drawable.ic_option_right);
            } else {
                // Only this branch resets the key's colour and background, because in the other
                // branches the key view is hidden.
                holder.optionKeyText.setVisibility(View.VISIBLE);
                holder.optionIcon.setVisibility(View.GONE);
                holder.optionKeyText.setTextColor(context.getColor(R.color.c_text_dark));
                holder.optionKeyText.setBackgroundResource(R.drawable.bg_option_normal);
            }
        }
    }

    public int getItemCount() {
        return this.options.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView optionKeyText;
        public final ImageView optionIcon;
        public final TextView optionContentText;

        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvOption);
            this.optionKeyText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.ivOption);
            this.optionIcon = (ImageView)findViewById;
            findViewById = view.findViewById(R.id.tvOptionName);
            this.optionContentText = (TextView)findViewById;
            findViewById = view.findViewById(R.id.llBody);
            LinearLayout bodyLayout = (LinearLayout)findViewById;
        }
    }
}
