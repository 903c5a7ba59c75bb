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
        setToolbarTitle(getString(2131624716));

        List<TreatExample> mTreatExamplesList = new ArrayList<>(0);
        mTreatExamplesList.add(new TreatExample(getString(2131624681), 2131231140));
        mTreatExamplesList.add(new TreatExample(getString(2131624682), 2131231141));
        mTreatExamplesList.add(new TreatExample(getString(2131624683), 2131231142));
        mTreatExamplesList.add(new TreatExample(getString(2131624684), 2131231143));

        TreatExampleAdapter adapter = new TreatExampleAdapter(this, mTreatExamplesList);
        mRlvTreatExample.setAdapter(adapter);
        mRlvTreatExample.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public int getLayoutId() {
        return 2131492923;
    }

    @Override
    public void parseIntent(Intent intent) {

    }
}
