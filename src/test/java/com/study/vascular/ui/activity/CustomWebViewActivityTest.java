package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.study.vascular.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An article opens in the web view: ArticlesFragment / DiscoveryFragment call
 * CustomWebViewActivity.start(context, title, url, 1); the notice and the consent dialogs open theirs with type 2.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWebViewActivityTest {

    private static CustomWebViewActivity follow(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CustomWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void articleOpensItsUrlUnderItsTitle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://localhost:8090/articles/vascular-age.html";
        CustomWebViewActivity.start(host, "Vascular age", url, 1);
        CustomWebViewActivity web = follow(host);

        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Vascular age", web.getTitle().toString());

        CustomWebViewActivity.startByResId(host, R.string.privacy_statement, "http://localhost:8090/consent/1", 2);
        CustomWebViewActivity consent = follow(host);
        assertEquals(host.getString(R.string.privacy_statement), consent.getTitle().toString());
        assertEquals("http://localhost:8090/consent/1", shadowOf((WebView) consent.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
