/*
 * Assigns ScoreInsFragment's three EnterTextView fields from the inflated layout and nulls them
 * again on unbind. A missing ID or a view of the wrong class throws during binding.
 */
package com.study.vascular.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;
import com.study.vascular.ui.view.EnterTextView;

public class ScoreInsFragment_ViewBinding implements Unbinder {
  private ScoreInsFragment target;

  @UiThread
  public ScoreInsFragment_ViewBinding(ScoreInsFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its ID is absent or the view is not an EnterTextView.
    target.rbScoreSoft = Utils.findRequiredViewAsType(source, R.id.rb_soft, "field 'rbScoreSoft'", EnterTextView.class);
    target.rbScoreNotBad = Utils.findRequiredViewAsType(source, R.id.rb_not_bad, "field 'rbScoreNotBad'", EnterTextView.class);
    target.rbScoreBad = Utils.findRequiredViewAsType(source, R.id.rb_bad, "field 'rbScoreBad'", EnterTextView.class);
  }

  /**
   * May be called only once; nulling target first makes a second call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScoreInsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbScoreSoft = null;
    target.rbScoreNotBad = null;
    target.rbScoreBad = null;
  }
}
