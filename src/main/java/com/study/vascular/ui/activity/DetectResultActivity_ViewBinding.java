/*
 * Looks up the result screen's container, share ViewStub and phone-input icon by id when
 * constructed and assigns them to DetectResultActivity's fields; a missing or wrongly typed view
 * makes the lookup fail. unbind() nulls all three fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.study.vascular.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class DetectResultActivity_ViewBinding implements Unbinder {
  private DetectResultActivity target;

  @UiThread
  public DetectResultActivity_ViewBinding(DetectResultActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.container, "field 'container'", FrameLayout.class);
    target.vShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vShare'", ViewStub.class);
    target.mIvInputPhone = Utils.findRequiredViewAsType(source, R.id.iv_input_phone, "field 'mIvInputPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.vShare = null;
    target.mIvInputPhone = null;
  }
}
