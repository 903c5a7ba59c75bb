/*
 * Builds a tabbed help screen: a ViewPager whose adapter creates one question fragment per topic,
 * and a TabLayout bound to that pager that shows the topic titles.
 */
package com.study.vascular.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.ui.fragment.question.QuestionFragmentFactory;

/**
 * 帮助: 常见问题, 每个问题一页 (QuestionFragmentFactory 的类型 1..5)
 */
public class HelpActivity extends BaseActivity {
    /**
     * Tab titles in page order. The array length sets the page count, so a new topic here also
     * needs a QuestionFragmentFactory type at the next number.
     */
    private static final int[] TOPIC_TITLES = {R.string.question_device_can_not_conn, R.string.question_wear_device,
            R.string.question_get_stable_pwv, R.string.question_result_problem, R.string.question_pwv_change};

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        setToolbarTitle(R.string.tv_help_title);
        ViewPager pager = findViewById(R.id.vp_help_content);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Pages are zero-based while factory types start at 1, so position 0 yields type 1
                // and the fifth page, at position 4, yields type 5.
                return QuestionFragmentFactory.create(position + 1);
            }

            @Override
            public int getCount() {
                return TOPIC_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TOPIC_TITLES[position]);
            }
        });
        TabLayout tabs = findViewById(R.id.tl_help_topics);
        // setupWithViewPager builds the tabs from getPageTitle and keeps tab selection and swiping
        // in sync.
        tabs.setupWithViewPager(pager);
    }
}
