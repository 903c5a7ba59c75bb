/*
 * Shows a fixed instruction layout whose single button opens StatementDetailActivity; it loads no
 * data and needs no setup.
 */
package com.study.vascular.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.ui.activity.StatementDetailActivity;

public class InsFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ins;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener(View view) {
        // The method reference routes the button's click to onClick below; the view passed in is
        // the fragment's inflated root.
        view.findViewById(R.id.btn_ins_show).setOnClickListener(this::onClick);
    }

    @Override
    public void loadData() {

    }

    /**
     * Ignores the clicked view and always opens the statement screen from the hosting activity.
     */
    private void onClick(View view){
        StatementDetailActivity.start(activity);
    }

}
