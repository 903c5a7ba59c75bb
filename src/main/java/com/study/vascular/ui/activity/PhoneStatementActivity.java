/*
 * Static screen that shows the phone-number statement layout with its title; there is no state or
 * other logic.
 */
package com.study.vascular.ui.activity;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;

/**
 * 手机号使用声明
 */
public class PhoneStatementActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_statement;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.phone_statement_title));
    }
}
