/*
 * Shows a URL in an embedded WebView under a given title. Callers use start or startByResId, which
 * pack the title, url and type into Intent extras. initViews uses the title and url that
 * onReceiveIntent read, so it relies on that method having run first. Back presses walk the page
 * history before they close the screen.
 */
package com.study.vascular.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;

/**
 * 网页显示（公告、文章、知情同意书）
 */
public class CustomWebViewActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TYPE = "type";
    private WebView mWebView;
    private String title;
    private String url;
    /**
     * 1 文章 2 公告、知情同意书
     */
    private int type;

    public static void start(Context context, String title, String url, int type) {
        Intent intent = new Intent(context, CustomWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    public static void startByResId(Context context, int titleResId, String url, int type) {
        start(context, context.getString(titleResId), url, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_web_view;
    }

    @Override
    protected void onReceiveIntent(Intent intent) {
        title = intent.getStringExtra(EXTRA_TITLE);
        url = intent.getStringExtra(EXTRA_URL);
        // Missing extras leave title and url null, and type falls back to 1.
        type = intent.getIntExtra(EXTRA_TYPE, 1);
    }

    @Override
    protected void initViews() {
        setTitle(title);
        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled for loaded pages. Wide viewport combined with
        // overview mode scales a page to fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        LogUtils.i(TAG, "type " + type + " url " + url);
        // A null url leaves the WebView blank rather than passing null to loadUrl.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history; the activity closes only when there is no
        // earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Destroying the WebView releases its resources. Nulling the field makes the null
            // check in onBackPressed skip it afterwards.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
