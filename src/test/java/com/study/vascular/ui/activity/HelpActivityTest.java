/*
 * Robolectric test that starts a participant before each test, opens help through
 * QuestionAdviceActivityTest.openFromMain, selects the third topic tab and checks the page shown.
 * The page is found among the fragments of the activity's support FragmentManager by keeping the
 * last one that is resumed. Its title and the row count of its answer list are compared with the
 * topic's string resources.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.ui.fragment.question.CommonQuestionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Help from the Mine tab's entry (started with the Intent MineFragment builds, from MainActivity): a topic's tab
 * opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    private TestParticipant participant;

    @Before
    public void setUp() throws Exception {
        participant = TestParticipant.start();
    }

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    @Test
    public void aTopicOpensItsPage() {
        HelpActivity activity = QuestionAdviceActivityTest.openFromMain(participant, HelpActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tl_help_topics);
        // Five topics are expected; index 2 is the topic whose label is checked against
        // question_get_stable_pwv.
        assertEquals(5, tabs.getTabCount());
        assertEquals(activity.getString(R.string.question_get_stable_pwv), tabs.getTabAt(2).getText().toString());

        tabs.getTabAt(2).select();
        TestParticipant.idle();

        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_help_content)).getCurrentItem());
        Fragment page = null;
        // The last resumed fragment met is taken as the page. If none is resumed, page stays null
        // and the class check throws a NullPointerException.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                page = fragment;
            }
        }
        assertEquals(CommonQuestionFragment.class, page.getClass());
        TextView title = page.getView().findViewById(R.id.tv_question_title);
        assertEquals(activity.getString(R.string.title_get_stable_pwv), title.getText().toString());
        RecyclerView answers = page.getView().findViewById(R.id.rlv_question_advice);
        // The answer list must have one row per entry of the topic's string array.
        assertEquals(activity.getResources().getStringArray(R.array.help_get_stable_pwv_options).length,
                answers.getAdapter().getItemCount());
    }
}
