/*
 * Checks that Robolectric builds App from the manifest, and that hard-coded or library resource
 * ids resolve to the app's own resources.
 */
package com.study.vascular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void hostCreatesAppFromTheManifest() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof App);
        // The static context must be that same application instance.
        assertSame(application, App.getAppContext());
    }

    @Test
    public void numberedResourcesResolveToThePinnedOnes() {
        // ResultExampleActivity sets its title with getString(2131624716)
        assertEquals("tv_treat_result_example", App.getAppContext().getResources().getResourceEntryName(2131624716));
        // If the generated id drifts from this literal, the hard-coded getString call would load a
        // different string.
        assertEquals(R.string.tv_treat_result_example, 2131624716);
        // Library R fields must carry the same ids as the app's merged resources.
        assertEquals(com.huawei.hiresearch.sensor.R.string.msg_6701, R.string.msg_6701);
        assertEquals(com.huawei.hiresearch.research.R.string.url_production, R.string.url_production);
    }
}
