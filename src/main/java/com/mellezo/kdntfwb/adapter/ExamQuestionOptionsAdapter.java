/*
 * Renders the answer options of one exam question as a list, with one row per option bean. Each
 * row shows the option key and either text or an image loaded with Glide. The key is styled as
 * selected or normal from the bean's select flag. A row tap only reports its position to the
 * listener set through setOnOptionClickListener. The adapter never changes the selection itself,
 * so the caller must update the beans and refresh the list for a tap to show.
 */
package com.mellezo.kdntfwb.adapter;

import app.listener.DrmHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.ExamQuestionOptionBean;

import java.util.List;

/**
 * 选项适配器
 */
public final class ExamQuestionOptionsAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then returns 0 and onBindViewHolder skips the row.
     */
    public final List<ExamQuestionOptionBean> options;
    public final Context context;
    /**
     * Optional; taps are ignored while it is null. It is read when the tap happens, so a listener
     * set after binding still receives taps.
     */
    public OptionClickListener optionClickListener;

    public interface OptionClickListener {
        void onOptionClick(int optionIndex);
    }

    public ExamQuestionOptionsAdapter(Context mContext, List<ExamQuestionOptionBean> options) {
        this.options = options;
        this.context = mContext;
    }

    /**
     * 设置选项点击监听
     */
    public final void setOnOptionClickListener(OptionClickListener listener) {
        this.optionClickListener = listener;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView optionKeyView;
        public final TextView optionContentView;
        public final LinearLayout bodyLayout;
        public final ImageView optionImageView;

        public ViewHolder(View view) {
            super(view);
            optionKeyView = view.findViewById(R.id.tvOption);
            optionContentView = view.findViewById(R.id.tvOptionName);
            bodyLayout = view.findViewById(R.id.llBody);
            optionImageView = view.findViewById(R.id.tvOptionImage);
        }
    }


    @Override
    public int getItemCount() {
        return options == null || options.isEmpty() ? 0 : options.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DrmHelper.inflateView(parent, "parent", R.layout.item_exam_question_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        ViewHolder holder = (ViewHolder) holder0;
        if (options != null) {
            ExamQuestionOptionBean option = options.get(position);
            // Only type 1 is text; every other value treats the same content field as an image URL
            // for Glide.
            if (option.getOptionType() == 1) {
                //文字选项
                holder.optionContentView.setText(option.getOptionContent());
                holder.optionContentView.setVisibility(View.VISIBLE);
                holder.optionImageView.setVisibility(View.GONE);
            } else {
                //图片选项
                holder.optionContentView.setVisibility(View.GONE);
                holder.optionImageView.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(option.getOptionContent())
                        .into(holder.optionImageView);
            }
            holder.optionKeyView.setText(option.getOptionKey());
            // Both branches set colour and background, so a recycled row never keeps the styling
            // of the option it showed before.
            if (!option.isSelect()) {
                holder.optionKeyView.setTextColor(context.getColor(R.color.c_text_dark));
                holder.optionKeyView.setBackgroundResource(R.drawable.bg_option_normal);
            } else {
                holder.optionKeyView.setTextColor(context.getColor(R.color.text_option_selected));
                holder.optionKeyView.setBackgroundResource(R.drawable.bg_option_checked);
            }
            // The index passed is the position captured at bind time, which is the option's index
            // in the options list.
            holder.bodyLayout.setOnClickListener(v -> {
                if (optionClickListener != null) {
                    //选项点击
                    optionClickListener.onOptionClick(position);
                }
            });
        }
    }
}
