/*
 * Opens ProductIntroductionActivity with the from_login extra and taps join without ticking the
 * consent. It checks that a toast asks for agreement, the page stays open, and no other activity
 * starts.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.study.vascular.R;
import com.study.vascular.utils.ClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The study introduction, started as the sign-in starts it (VisitPresenter: no profile yet): joining without
 * ticking the consent is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductIntroductionActivityTest {

    @Test
    public void joiningWithoutConsentIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductIntroductionActivity.class)
                .putExtra("from_login", true);
        ProductIntroductionActivity activity = Robolectric.buildActivity(ProductIntroductionActivity.class, intent).setup().get();
        ClickUtils.getInstance().isFastClick(activity.getWindow().getDecorView());
        activity.findViewById(R.id.btn_join).performClick();
        // Idling the main looper runs whatever the click posted, so any toast is in place before
        // the latest one is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.mine_read_agree_statement), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A null next-started activity shows that the refusal did not move on to any other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
