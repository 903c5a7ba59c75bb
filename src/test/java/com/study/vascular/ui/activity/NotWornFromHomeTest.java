package com.study.vascular.ui.activity;

import static com.study.vascular.core.detect.DetectingScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.huawei.wearengine.StandInWatch;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.core.detect.DetectingScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A measurement started from the main screen while the connected watch is not worn: the watch's wear state stops
 * it on the not-worn error page, whose help link opens how to wear and measure.
 */
@RunWith(RobolectricTestRunner.class)
public class NotWornFromHomeTest {
    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    @Test
    public void aWatchNotWornLandsOnItsErrorPageWhoseHelpLinkOpens() throws Exception {
        StandInWatch.reset();
        // With worn set to false, the watch's wear state stops the measurement before any signal
        // is taken.
        StandInWatch.worn = false;
        participant = TestParticipant.start();
        DetectingScreen.connectWatch();
        DetectActivity detect = MeasureFromHomeTest.startMeasurement(participant.activity());

        // The error layout may not be inflated yet, so the view is checked for null before
        // isShown.
        waitFor(() -> detect.findViewById(R.id.redetect_tv_tip) != null && detect.findViewById(R.id.redetect_tv_tip).isShown(), 10);
        TextView tip = detect.findViewById(R.id.redetect_tv_tip);
        // The not-worn case must show this error text and no other detect error.
        assertEquals(detect.getString(R.string.tip_detecting_error9), tip.getText().toString());

        detect.findViewById(R.id.show_correct_test).performClick();
        // The help screen only has to start and set up without throwing.
        Robolectric.buildActivity(ShowCorrectActivity.class,
                MeasureFromHomeTest.started(ShowCorrectActivity.class, 1)).setup();
    }
}
