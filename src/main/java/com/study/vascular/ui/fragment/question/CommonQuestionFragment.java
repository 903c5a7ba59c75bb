/*
 * Renders one question page whose title, advice text and option list come from a QuestionSet
 * selected by an int type. newInstance puts the type in the arguments under key_type. initData
 * reads it back, defaulting to 0, and asks QuestionSetFactory for the set. initView then fills
 * both TextViews and feeds the set's options to an InStandardAdapter in a list that does not
 * scroll vertically.
 */
package com.study.vascular.ui.fragment.question;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.ui.adapter.InStandardAdapter;
import com.study.vascular.ui.fragment.question.set.QuestionSet;
import com.study.vascular.ui.fragment.question.set.QuestionSetFactory;

public class CommonQuestionFragment extends BaseFragment {
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.rlv_question_advice)
    RecyclerView rlvQuestionAdvice;

    private QuestionSet questionSet;

    /**
     * Fragment arguments survive re-creation of the fragment, so the type travels in the Bundle
     * rather than in a field.
     */
    public static CommonQuestionFragment newInstance(int type) {
        CommonQuestionFragment fragment = new CommonQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        tvQuestionTitle.setText(questionSet.getTitle());
        // getIconResId supplies a string resource id here, so setText(int) resolves it as the
        // advice text.
        tvAdvice.setText(questionSet.getIconResId());
        rlvQuestionAdvice.setLayoutManager(new ScrollLinearLayoutManager(activity));
        InStandardAdapter adapter = new InStandardAdapter(activity, questionSet.getOptions(activity));
        rlvQuestionAdvice.setAdapter(adapter);
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_question;
    }

    @Override
    public void initData(Bundle bundle) {
        // initView dereferences questionSet, so this must have run before the views are filled.
        questionSet = QuestionSetFactory.create(bundle.getInt("key_type", 0));
    }

    @Override
    public void loadData() {

    }

    public class ScrollLinearLayoutManager extends LinearLayoutManager {
        public ScrollLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
