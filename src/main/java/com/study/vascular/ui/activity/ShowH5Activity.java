/*
 * Displays a web page whose address arrives as an intent extra. launch packs the url,
 * onReceiveIntent reads it back, and initViews configures the WebView and loads it. The url field
 * hands the value between those steps, so onReceiveIntent must run before initViews for anything
 * to load. onDestroy tears the WebView down.
 */
package com.study.vascular.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;

/**
 * 显示 H5 页面（如帮助 FAQ）
 */
public class ShowH5Activity extends BaseActivity {
    private static final String EXTRA_URL = "url";
    private WebView wvH5;
    private String url;

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, ShowH5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_h5;
    }

    @Override
    public void onReceiveIntent(Intent intent) {
        if (intent != null) {
            url = intent.getStringExtra(EXTRA_URL);
        }
    }

    @Override
    public void initViews() {
        wvH5 = findViewById(R.id.wv_h5);
        WebSettings webSettings = wvH5.getSettings();
        // Wide viewport plus overview mode makes a page that declares a wide layout zoom out to
        // fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A missing extra leaves url null, and the WebView stays blank instead of loading.
        if (url != null) {
            wvH5.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (wvH5 != null) {
            // History is cleared and the view destroyed before super.onDestroy. The field is then
            // nulled so a repeated call skips this block.
            wvH5.clearHistory();
            wvH5.destroy();
            wvH5 = null;
        }
        super.onDestroy();
    }
}
