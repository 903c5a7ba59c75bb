/*
 * Shows four fixed treatment examples, each a text and image pair, in a vertical RecyclerView. The
 * list is built in initView from string and drawable resources, and nothing is read from the
 * launching intent, so the screen is the same on every launch.
 */
package com.study.vascular.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.persistence.bean.TreatExample;
import com.study.vascular.ui.adapter.TreatExampleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Display treatment examples.
 *
 */
public class ResultExampleActivity extends BaseActivity {
    @BindView(R.id.rlv_treat_example)
    RecyclerView mRlvTreatExample;

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.tv_treat_result_example));

        // The zero initial capacity only sets the starting size; the list grows as the four
        // examples are added.
        List<TreatExample> mTreatExamplesList = new ArrayList<>(0);
        mTreatExamplesList.add(new TreatExample(getString(R.string.treat_example_1), R.drawable.img_treat_example_1));
        mTreatExamplesList.add(new TreatExample(getString(R.string.treat_example_2), R.drawable.img_treat_example_2));
        mTreatExamplesList.add(new TreatExample(getString(R.string.treat_example_3), R.drawable.img_treat_example_3));
        mTreatExamplesList.add(new TreatExample(getString(R.string.treat_example_4), R.drawable.img_treat_example_4));

        TreatExampleAdapter adapter = new TreatExampleAdapter(this, mTreatExamplesList);
        mRlvTreatExample.setAdapter(adapter);
        // A LinearLayoutManager lays the examples out in a single vertical column in list order.
        mRlvTreatExample.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result_example;
    }

    /**
     * No extras are used, so this is left empty.
     */
    @Override
    public void parseIntent(Intent intent) {

    }
}
