/*
 * Shows a single exam question passed in as a JSON string under the "question" argument. The
 * string is turned into an ExamQuestionBean; type 1 is labelled single choice and type 2 multiple
 * choice, and the text, an optional image and the options (through ExamQuestionOptionsAdapter) are
 * shown. The fragment loads nothing itself: its presenter is a SwitchablePresenter built with 0
 * and its data hooks are empty. Views are found through a per-fragment cache that is cleared when
 * the view is destroyed.
 */
package com.mellezo.kdntfwb.ui.exam;

import app.listener.Utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.ExamQuestionOptionsAdapter;
import com.mellezo.kdntfwb.base.BaseFragment;
import com.mellezo.kdntfwb.bean.ExamQuestionBean;

import app.presenter.BaseNetworkPresenter;
import app.presenter.SwitchablePresenter;

import app.view.BaseView2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * @说明: 考试题目
 */
public final class QuestionsFragment extends BaseFragment implements BaseView2, View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.exam_questions_fragment;
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new SwitchablePresenter(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        views.clear();
    }

    @Override
    public void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            // String.valueOf turns a missing argument into the text "null", which is not empty and
            // so still goes to the parser.
            String question_str = String.valueOf(args.getString("question"));
            if(!TextUtils.isEmpty(question_str)){
                 question = (ExamQuestionBean) Utils.fromJson2(question_str,ExamQuestionBean.class);
            }
        }
        // If the argument was absent or gave no bean, the layout keeps its default contents.
        if (question!=null){
            // Types other than 1 or 2 leave the type label as the layout sets it.
            if (question.getType()==1){
                ((TextView) getViewById(R.id.tvType)).setText("单选题");
            }else if (question.getType()==2){
                ((TextView) getViewById(R.id.tvType)).setText("多选题");
            }
            ((TextView) getViewById(R.id.tvTitle)).setText(question.getQuestion());

            // The image is loaded only for a non-empty URL; otherwise the view keeps what the
            // layout defines.
            if (!TextUtils.isEmpty(question.getQuestionImg())){
                Glide.with(requireContext()).load(question.getQuestionImg()).into((ShapeableImageView) getViewById(R.id.ivExample));
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            ((RecyclerView)getViewById(R.id.rvQuestion)).setLayoutManager(layoutManager);
            // The adapter is given the bean's option list directly.
            ExamQuestionOptionsAdapter adapter = new ExamQuestionOptionsAdapter(requireContext(), question.getOptionList());
            ((RecyclerView)getViewById(R.id.rvQuestion)).setAdapter(adapter);
        }


    }
    /**
     * Set in initViews; null before that or when no question argument is given.
     */
    public  ExamQuestionBean question;

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void clearViewCache() {
        // Clearing makes the next inflated view fill the cache again instead of getting views from
        // the old layout.
        views.clear();
    }


    @Override
    public void showError(@NotNull String error) {
        showToast(error);
    }

    // 维护一个 view cache，防止重复调用 findViewById
    public Map<Integer, View> views = new LinkedHashMap<>();

    public View getViewById(int id){
        // Caches each found view by id; a null result is not stored, so lookups made before the
        // view exists are tried again.
        return views.computeIfAbsent(id, k -> {
            View view = getView();
            return view != null ? view.findViewById(id) : null;
        });
    }
}
