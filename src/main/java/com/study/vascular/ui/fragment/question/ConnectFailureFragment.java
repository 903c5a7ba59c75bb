/*
 * Displays a static help page for a failed connection. In initView, each of four EnterTextView
 * fields receives one of four description strings from resources. The page takes no arguments,
 * loads no data and registers no listeners, so the other hooks are empty.
 */
package com.study.vascular.ui.fragment.question;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.ui.view.EnterTextView;

public class ConnectFailureFragment extends BaseFragment {
    @BindView(R.id.tv_q_description_1)
    EnterTextView tvQuestionDescription1;
    @BindView(R.id.tv_q_description_2)
    EnterTextView tvQuestionDescription2;
    @BindView(R.id.tv_q_description_3)
    EnterTextView tvQuestionDescription3;
    @BindView(R.id.tv_q_description_4)
    EnterTextView tvQuestionDescription4;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_connect_failure;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        // These views must already be bound when initView runs, otherwise each call hits a null
        // field.
        tvQuestionDescription1.setTexts(getString(R.string.help_connect_failure_desc_1));
        tvQuestionDescription2.setTexts(getString(R.string.help_connect_failure_desc_2));
        tvQuestionDescription3.setTexts(getString(R.string.help_connect_failure_desc_3));
        tvQuestionDescription4.setTexts(getString(R.string.help_connect_failure_desc_4));
    }
}
