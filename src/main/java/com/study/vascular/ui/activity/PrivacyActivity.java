/*
 * Shows the privacy statement text in the shared text-content layout with a matching title; there
 * is no other logic.
 */
package com.study.vascular.ui.activity;

import android.widget.TextView;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;

/**
 * 隐私声明
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_content;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.privacy_statement));
        TextView content = findViewById(R.id.tv_content);
        content.setText(R.string.privacy_content);
    }
}
