/*
 * Shows the disclaimer page. start opens it with no extras, the title comes from the disclaimer
 * string, and the single acknowledge button finishes the activity, returning to the caller.
 */
package com.study.vascular.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;

/**
 * 免责声明
 */
public class StatementDetailActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, StatementDetailActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_statement_detail;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.disclaimer);
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.btn_statement_know).setOnClickListener(v -> finish());
    }
}
