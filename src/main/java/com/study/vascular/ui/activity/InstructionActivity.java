/*
 * Shows one instruction page chosen by the InsType passed in the intent. The factory maps that
 * type to a tab item, which supplies the page title and the fragment to show, and the fragment
 * receives the same InsType as its argument.
 */
package com.study.vascular.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.model.InsType;
import com.study.vascular.ui.activity.instruction.InsDetailFactory;
import com.study.vascular.ui.activity.instruction.TabItem;

/**
 * 说明页（评分、脉搏波传导速度、脉率、测量说明）
 */
public class InstructionActivity extends BaseActivity {
    private static final String EXTRA_DATA = "data";
    private InsType insType;
    private TabItem tabItem;

    public static void start(Activity activity, InsType insType) {
        Intent intent = new Intent(activity, InstructionActivity.class);
        intent.putExtra(EXTRA_DATA, insType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_instruction;
    }

    @Override
    protected void onReceiveIntent(Intent intent) {
        insType = intent.getParcelableExtra(EXTRA_DATA);
        // A missing extra falls back to a default InsType, so the factory still gets a type to
        // map.
        if (insType == null) {
            insType = new InsType();
        }
        tabItem = InsDetailFactory.create(insType.getType());
    }

    @Override
    protected void initViews() {
        setTitle(tabItem.getTitle());
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so adding another here would stack two copies.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_ins_container) != null) {
            return;
        }
        Fragment fragment = tabItem.createFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_DATA, insType);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_ins_container, fragment).commit();
    }
}
