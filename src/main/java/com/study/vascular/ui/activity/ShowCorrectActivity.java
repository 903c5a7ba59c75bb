/*
 * Hosts a StandardDetectFragment in the fl_show_correct container under the standard_correct
 * title. Beyond the layout and this one fragment, the activity adds no logic.
 */
package com.study.vascular.ui.activity;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.ui.fragment.question.StandardDetectFragment;

/**
 * 正确佩戴与测量姿势的说明页（测量异常页的帮助链接）
 */
public class ShowCorrectActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_correct;
    }

    @Override
    public void initData() {
        setTitleRes(R.string.standard_correct);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_show_correct, new StandardDetectFragment()).commit();
    }
}
