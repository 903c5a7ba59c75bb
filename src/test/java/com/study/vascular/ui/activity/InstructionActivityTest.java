package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.model.InsType;
import com.study.vascular.ui.fragment.InsFragment;
import com.study.vascular.ui.fragment.PulseRateFragment;
import com.study.vascular.ui.fragment.ScoreInsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The explanations opened from the home screen: HomeFragment.onClick builds an InsType (0 detect time / score,
 * 1 pulse wave velocity with its value, 2 pulse rate with its value, 3 how to measure) and calls
 * InstructionActivity.start; each opens its page, whose button opens the disclaimer.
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

    private InstructionActivity open(Activity home, int type, String data) {
        InsType insType = new InsType();
        insType.setType(type);
        insType.setData(data);
        InstructionActivity.start(home, insType);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InstructionActivity.class, intent).setup().get();
    }

    private static Fragment page(InstructionActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_ins_container);
    }

    @Test
    public void eachHomeEntryOpensItsExplanation() throws Exception {
        participant = TestParticipant.start();
        Activity home = participant.activity();

        InstructionActivity score = open(home, 0, null);
        assertTrue(page(score) instanceof ScoreInsFragment);
        assertEquals(score.getString(R.string.score_ins_text), score.getTitle().toString());
        assertEquals(score.getString(R.string.soft_instruction_1),
                ((TextView) score.findViewById(R.id.rb_soft)).getText().toString());

        InstructionActivity pulse = open(home, 1, "8.1");
        assertTrue(page(pulse) instanceof PulseRateFragment);
        assertEquals(pulse.getString(R.string.pulse_rate), ((TextView) pulse.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(pulse.getString(R.string.pulse_ins), ((TextView) pulse.findViewById(R.id.tv_ins_text)).getText().toString());
        assertEquals(View.GONE, pulse.findViewById(R.id.tv_rate_free).getVisibility());

        InstructionActivity rate = open(home, 2, "72");
        assertTrue(page(rate) instanceof PulseRateFragment);
        assertEquals(rate.getString(R.string.pulse_rate_secondary), ((TextView) rate.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(rate.getString(R.string.rate_ins), ((TextView) rate.findViewById(R.id.tv_ins_text)).getText().toString());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.tv_rate_free).getVisibility());

        InstructionActivity how = open(home, 3, null);
        assertTrue(page(how) instanceof InsFragment);
        assertEquals(how.getString(R.string.ins), how.getTitle().toString());

        how.findViewById(R.id.btn_ins_show).performClick();
        Intent disclaimer = shadowOf(how).getNextStartedActivity();
        assertEquals(StatementDetailActivity.class.getName(), disclaimer.getComponent().getClassName());
        StatementDetailActivity statement = Robolectric.buildActivity(StatementDetailActivity.class, disclaimer).setup().get();
        assertEquals(statement.getString(R.string.disclaimer), statement.getTitle().toString());
        statement.findViewById(R.id.btn_statement_know).performClick();
        assertTrue(statement.isFinishing());
    }
}
