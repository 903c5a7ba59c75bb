/*
 * Reuses the generic text-content layout and fills its text view with the user agreement string
 * resource under the matching title.
 */
package com.study.vascular.ui.activity;

import android.widget.TextView;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;

/**
 * 用户协议
 */
public class AgreementsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_content;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.user_agreement));
        TextView content = findViewById(R.id.tv_content);
        content.setText(R.string.user_agreement_content);
    }
}
