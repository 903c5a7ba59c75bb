/*
 * Shows the about screen: the title comes from string resources, and the version line is built
 * from the version label, a space and the app version name supplied by StatusBarUtils.
 */
package com.study.vascular.ui.activity;

import android.widget.TextView;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.utils.StatusBarUtils;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.about));
        TextView version = findViewById(R.id.tv_version);
        version.setText(getString(R.string.version) + " " + StatusBarUtils.getVersionName(this));
    }
}
