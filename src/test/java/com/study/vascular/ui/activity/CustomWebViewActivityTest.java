/*
 * Robolectric tests that start a joined participant with TestParticipant.start and open the second
 * main tab to check what DiscoveryFragment shows. The first test waits until the list of the type
 * 1 ArticlesFragment has rows, lays that list out so its rows exist as children, and reads their
 * titles. It then clicks a row and builds the started activity from the captured Intent to check
 * its title and the URL it loaded. The second test removes the active network before the tab
 * opens, then restores it and clicks retry until the banners load. The participant field carries
 * the started session into tearDown.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.ui.fragment.ArticlesFragment;
import com.study.vascular.ui.fragment.DiscoveryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Discovery tab of the main screen lists the articles the Bridge stand-in serves (ArticlesFragment of the
 * first tab, through ArticlePresenter), and a click on one opens it in CustomWebViewActivity with its url.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWebViewActivityTest {
    /**
     * Set by each test; tearDown stops it only if the test got far enough to start it.
     */
    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    @Test
    public void discoveryListsTheArticlesAndOneOpensInTheWebView() throws Exception {
        participant = TestParticipant.start();
        MainActivity main = participant.activity();
        DiscoveryFragment discovery = participant.tab(1);
        assertNotNull(discovery);

        // the first article tab (type 1: no article type) lists all the study's articles
        RecyclerView[] list = new RecyclerView[1];
        // A lambda cannot assign a local variable, so the found list goes into a one-element
        // array. The loop runs again on each poll because the child fragments and their views may
        // not exist yet.
        TestParticipant.waitFor(() -> {
            for (Fragment f : discovery.getChildFragmentManager().getFragments()) {
                if (f instanceof ArticlesFragment && f.requireArguments().getInt("type") == 1 && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recycler_view);
                }
            }
            // The wait is for a non-empty adapter, not just the view, so it ends only once the
            // articles have been bound.
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        assertNotNull(list[0]);
        // A RecyclerView creates child rows only after measure and layout. An exact 1080 by 1920
        // size gives the rows room, so the three titles asserted below are all children.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list[0].getChildCount(); i++) {
            titles.add(((TextView) list[0].getChildAt(i).findViewById(R.id.tv_article_title)).getText().toString());
        }
        assertEquals(Arrays.asList("What pulse-wave velocity tells", "Measuring with the watch",
                "Arterial stiffness and age"), titles);

        // a click on the second opens it in the web view
        list[0].getChildAt(1).performClick();
        // Robolectric records startActivity instead of launching anything, so the Intent is taken
        // from the shadow and the web activity is built from it here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(CustomWebViewActivity.class.getName(), intent.getComponent().getClassName());
        CustomWebViewActivity web = Robolectric.buildActivity(CustomWebViewActivity.class, intent).setup().get();
        assertEquals("Measuring with the watch", web.getTitle().toString());
        // The shadow WebView remembers the last URL passed to loadUrl, which shows that the
        // clicked article's url reached the activity.
        assertEquals("https://localhost/articles/a2", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void anOfflineDiscoveryLoadsTheBannersOnRetryOnceOnline() throws Exception {
        participant = TestParticipant.start();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be put back before the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the tab shows its retry layout and creates no banner adapter,
        // which is why the adapter is asserted null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DiscoveryFragment discovery = participant.tab(1);
        View retry = discovery.getView().findViewById(R.id.layout_apnea_network_retry);
        assertNotNull("the network error shows", retry);
        ViewPager banners = discovery.getView().findViewById(R.id.banner_viewpager);
        assertNull(banners.getAdapter());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        TestParticipant.waitFor(() -> banners.getAdapter() != null);
        assertNotNull("banners loaded", banners.getAdapter());
        // The retry view's parent is the error layout, and it must be hidden once the banners have
        // loaded.
        assertEquals(View.GONE, ((View) retry.getParent()).getVisibility());
    }
}
