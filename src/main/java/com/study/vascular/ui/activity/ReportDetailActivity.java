/*
 * Shows the report detail screen: initData sets its title and a right-side icon, a placeholder
 * click shows a short coming-soon toast, and no intent extras are read.
 */
package com.study.vascular.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;

public class ReportDetailActivity extends BaseActivity {

    @Override
    protected void onPlaceholderClick(View v) {
        Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initData() {
        setTitleRes(R.string.report_detail);
        setRightIcon(R.drawable.icon_config);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_detail;
    }

    @Override
    public void readIntentExtras(Intent intent) {

    }
}
