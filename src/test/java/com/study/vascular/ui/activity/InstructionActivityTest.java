/*
 * Robolectric test that clicks four entries of HomeFragment on the main screen in turn and checks
 * which explanation InstructionActivity shows for each. open finds HomeFragment in
 * fl_main_content, clicks the entry, takes the recorded Intent and builds InstructionActivity from
 * it. page reads whatever fragment sits in fl_ins_container. Two entries lead to PulseRateFragment
 * and are told apart by title, text and the visibility of tv_rate_free. The last explanation's
 * button then opens StatementDetailActivity, whose acknowledge button finishes it.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.ui.fragment.HomeFragment;
import com.study.vascular.ui.fragment.InsFragment;
import com.study.vascular.ui.fragment.PulseRateFragment;
import com.study.vascular.ui.fragment.ScoreInsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The explanations opened from the Home tab of the main screen: a click on an entry of HomeFragment (detect time:
 * score, pulse wave velocity, pulse rate, how to measure) starts InstructionActivity with the InsType it builds;
 * each opens its tab, whose button opens the disclaimer.
 */
@RunWith(RobolectricTestRunner.class)
public class InstructionActivityTest {
    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    /** A click on an entry of the Home tab (HomeFragment), and the InstructionActivity it starts. */
    private InstructionActivity open(MainActivity main, int entryId) {
        // The cast assumes the Home tab is shown, which the test asserts first; another tab's
        // fragment here would throw ClassCastException.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        home.requireView().findViewById(entryId).performClick();
        // Lets the click's posted work run so the Intent is recorded before it is read.
        TestParticipant.idle();
        // getNextStartedActivity removes the Intent it returns, so each call to open sees only its
        // own click's activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(InstructionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InstructionActivity.class, intent).setup().get();
    }

    private static Fragment page(InstructionActivity activity) {
        // Null if nothing was added to the container, in which case the instanceof checks fail.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_ins_container);
    }

    @Test
    public void eachHomeEntryOpensItsExplanation() throws Exception {
        participant = TestParticipant.start();
        MainActivity home = participant.activity();
        // open relies on HomeFragment being current, so tab 0 is checked before any entry is
        // clicked.
        assertEquals(0, ((TabLayout) home.findViewById(R.id.tab_main)).getSelectedTabPosition());

        InstructionActivity score = open(home, R.id.tv_detect_time);
        assertTrue(page(score) instanceof ScoreInsFragment);
        assertEquals(score.getString(R.string.score_ins_text), score.getTitle().toString());
        assertEquals(score.getString(R.string.soft_instruction_1),
                ((TextView) score.findViewById(R.id.rb_soft)).getText().toString());

        InstructionActivity pulse = open(home, R.id.tv_home_pulse);
        assertTrue(page(pulse) instanceof PulseRateFragment);
        assertEquals(pulse.getString(R.string.pulse_rate), ((TextView) pulse.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(pulse.getString(R.string.pulse_ins), ((TextView) pulse.findViewById(R.id.tv_ins_text)).getText().toString());
        // The two entries that reach PulseRateFragment differ in title, text and whether
        // tv_rate_free is shown; this one hides it, the next shows it.
        assertEquals(View.GONE, pulse.findViewById(R.id.tv_rate_free).getVisibility());

        InstructionActivity rate = open(home, R.id.tv_home_rate);
        assertTrue(page(rate) instanceof PulseRateFragment);
        assertEquals(rate.getString(R.string.pulse_rate_secondary), ((TextView) rate.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(rate.getString(R.string.rate_ins), ((TextView) rate.findViewById(R.id.tv_ins_text)).getText().toString());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.tv_rate_free).getVisibility());

        InstructionActivity how = open(home, R.id.tv_update_device);
        assertTrue(page(how) instanceof InsFragment);
        assertEquals(how.getString(R.string.ins), how.getTitle().toString());

        how.findViewById(R.id.btn_ins_show).performClick();
        // The disclaimer is started by the InstructionActivity, so its shadow holds the Intent.
        Intent disclaimer = shadowOf(how).getNextStartedActivity();
        assertEquals(StatementDetailActivity.class.getName(), disclaimer.getComponent().getClassName());
        StatementDetailActivity statement = Robolectric.buildActivity(StatementDetailActivity.class, disclaimer).setup().get();
        assertEquals(statement.getString(R.string.disclaimer), statement.getTitle().toString());
        statement.findViewById(R.id.btn_statement_know).performClick();
        // isFinishing is true only if the button called finish.
        assertTrue(statement.isFinishing());
    }
}
