/*
 * Static explanation screen that sets a title resource and puts the sinus-rhythm instruction text
 * into its text view.
 */
package com.study.vascular.ui.activity;

import android.widget.TextView;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;

/**
 * 非窦性心律的说明页（测量异常码 17 的帮助链接）
 */
public class ExcludeSinusRhythmActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_exclude_sinus_rhythm;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.title_sinus);
        TextView tvSinus = findViewById(R.id.tv_sinus);
        tvSinus.setText(R.string.ins_sinus);
    }
}
