/*
 * Binds InStandardAdapter's row holder to its layout. The constructor finds tv_standards in the
 * row view as an EnterTextView and stores it in the holder. unbind sets that field back to null.
 */
package com.study.vascular.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;
import com.study.vascular.ui.view.EnterTextView;

public class InStandardAdapter$StandardViewHolder_ViewBinding implements Unbinder {
  private InStandardAdapter.StandardViewHolder target;

  @UiThread
  public InStandardAdapter$StandardViewHolder_ViewBinding(
      InStandardAdapter.StandardViewHolder target, View source) {
    this.target = target;

    target.tvStandards = Utils.findRequiredViewAsType(source, R.id.tv_standards, "field 'tvStandards'", EnterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InStandardAdapter.StandardViewHolder target = this.target;
    // Calling unbind again after target has been cleared throws, so each binding is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStandards = null;
  }
}
