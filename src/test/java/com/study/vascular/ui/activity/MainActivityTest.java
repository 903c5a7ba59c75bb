/*
 * Robolectric smoke test: setUp starts a joined participant before each test and tearDown stops
 * it. The test checks that the main activity stays open with the first tab selected. tabs() looks
 * the TabLayout up again on each call.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.material.tabs.TabLayout;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main tabs of a joined participant, with the Bridge stand-in and parse-server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private TestParticipant participant;

    @Before
    public void setUp() throws Exception {
        participant = TestParticipant.start();
    }

    @After
    public void tearDown() {
        participant.stop();
    }

    private TabLayout tabs() {
        return participant.activity().findViewById(R.id.tab_main);
    }

    @Test
    public void joinedParticipantLandsOnTheMainTabs() {
        MainActivity activity = participant.activity();
        assertFalse(activity.isFinishing());
        // Position 0 means the first tab is the one shown on landing.
        assertEquals(0, tabs().getSelectedTabPosition());
    }
}
