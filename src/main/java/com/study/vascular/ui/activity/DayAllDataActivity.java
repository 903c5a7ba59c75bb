/*
 * Lists one day's measurement results. start puts the result list and a date string into the
 * Intent, onReceiveIntent reads them back, and initViews shows them in a RecyclerView with the
 * date as the title. Tapping a row opens DetectResultActivity for that result.
 */
package com.study.vascular.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.ui.adapter.DetectResultAdapter;

import java.util.ArrayList;

/**
 * 某一天的全部测量结果
 */
public class DayAllDataActivity extends BaseActivity {
    private static final String EXTRA_RESULTS = "results";
    private static final String EXTRA_DATE = "date";
    @BindView(R.id.rlv_day_all)
    RecyclerView rlvDayAll;
    private ArrayList<DetectResult> results;
    private String date;

    public static void start(Activity activity, ArrayList<DetectResult> results, String date) {
        Intent intent = new Intent(activity, DayAllDataActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_RESULTS, results);
        intent.putExtra(EXTRA_DATE, date);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_all_data;
    }

    @Override
    protected void onReceiveIntent(Intent intent) {
        results = intent.getParcelableArrayListExtra(EXTRA_RESULTS);
        // A missing extra becomes an empty list, so the adapter and the click handler never
        // receive null.
        if (results == null) {
            results = new ArrayList<>(0);
        }
        date = intent.getStringExtra(EXTRA_DATE);
    }

    @Override
    protected void initViews() {
        setTitle(date);
        DetectResultAdapter adapter = new DetectResultAdapter(results);
        rlvDayAll.setLayoutManager(new LinearLayoutManager(this));
        rlvDayAll.setAdapter(adapter);
        // The position indexes the same list the adapter was built from, so tapping row 2 opens
        // results.get(2), with 1 passed as the last argument.
        adapter.setOnItemClickListener(position -> DetectResultActivity.start(this, results.get(position), 1));
    }
}
