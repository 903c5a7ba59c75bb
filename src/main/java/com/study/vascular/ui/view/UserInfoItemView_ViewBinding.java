/*
 * Connects UserInfoItemView's four fields to child views found by id in source, and clears them
 * again on unbind. A required view that cannot be found makes the lookup fail during construction.
 */
package com.study.vascular.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class UserInfoItemView_ViewBinding implements Unbinder {
  private UserInfoItemView target;

  @UiThread
  public UserInfoItemView_ViewBinding(UserInfoItemView target, View source) {
    this.target = target;

    target.tvInfoLeft = Utils.findRequiredViewAsType(source, R.id.tv_info_left, "field 'tvInfoLeft'", TextView.class);
    target.ivInfoRight = Utils.findRequiredViewAsType(source, R.id.iv_info_right, "field 'ivInfoRight'", ImageView.class);
    target.tvInfoRight = Utils.findRequiredViewAsType(source, R.id.tv_info_right, "field 'tvInfoRight'", TextView.class);
    target.vInfoLine = Utils.findRequiredView(source, R.id.v_info_line, "field 'vInfoLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoItemView target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails fast instead of running
    // again.
    this.target = null;

    target.tvInfoLeft = null;
    target.ivInfoRight = null;
    target.tvInfoRight = null;
    target.vInfoLine = null;
  }
}
