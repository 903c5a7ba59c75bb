/*
 * Connects LicenseActivity's wvLicense field to the view with id wv_license when constructed, and
 * clears that field again on unbind.
 */
package com.study.vascular.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class LicenseActivity_ViewBinding implements Unbinder {
  private LicenseActivity target;

  @UiThread
  public LicenseActivity_ViewBinding(LicenseActivity target, View source) {
    this.target = target;

    // ButterKnife's lookup fails if source has no view with this id or that view is not a WebView.
    target.wvLicense = Utils.findRequiredViewAsType(source, R.id.wv_license, "field 'wvLicense'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvLicense = null;
  }
}
