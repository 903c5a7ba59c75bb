/*
 * Shows the license HTML page bundled in the app's assets inside a WebView under the license
 * title. It destroys that WebView when the screen closes.
 */
package com.study.vascular.ui.activity;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;

public class LicenseActivity extends BaseActivity {
    @BindView(R.id.wv_license)
    WebView wvLicense;

    @Override
    public int getLayoutId() {
        return R.layout.activity_license;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.license));
        WebSettings webSettings = wvLicense.getSettings();
        // Wide viewport plus overview mode zoom the page out so its full width fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        wvLicense.loadUrl("file:////android_asset/license.html");
    }

    @Override
    protected void onDestroy() {
        // The WebView is cleared and destroyed before super.onDestroy so its resources go with the
        // screen. Nulling the field makes a repeat call skip this block.
        if (wvLicense != null) {
            wvLicense.clearHistory();
            wvLicense.destroy();
            wvLicense = null;
        }
        super.onDestroy();
    }

    @Override
    public void onReceiveIntent(Intent intent) {

    }
}
