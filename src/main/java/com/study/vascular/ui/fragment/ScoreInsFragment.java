/*
 * Shows score instructions: it fills three instruction rows with text from string resources and
 * opens StatementDetailActivity from a button.
 */
package com.study.vascular.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.ui.activity.StatementDetailActivity;
import com.study.vascular.ui.view.EnterTextView;

public class ScoreInsFragment extends BaseFragment {

    /**
     * The three rows are assigned by ScoreInsFragment_ViewBinding and must be bound before
     * initView uses them.
     */
    @BindView(R.id.rb_soft)
    EnterTextView rbScoreSoft;
    @BindView(R.id.rb_not_bad)
    EnterTextView rbScoreNotBad;
    @BindView(R.id.rb_bad)
    EnterTextView rbScoreBad;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_score_ins;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view) {
        // Each row receives its own string resource through setTexts.
        String rbSoft = getString(R.string.soft_instruction_1);
        rbScoreSoft.setTexts(rbSoft);

        String rbNotBad = getString(R.string.not_bad_instruction_1);
        rbScoreNotBad.setTexts(rbNotBad);

        String rbBad = getString(R.string.bad_instruction_1);
        rbScoreBad.setTexts(rbBad);
    }

    @Override
    public void initListener(View view) {
        // The button is found directly on the root view rather than bound, and every tap opens the
        // statement screen.
        view.findViewById(R.id.btn_ins_show).setOnClickListener(this::onClick);
    }

    @Override
    public void loadData() {

    }

    private void onClick(View view){
        StatementDetailActivity.start(activity);
    }

}
