/*
 * Binds the example screen's RecyclerView field, throwing when the id is missing or of another
 * type, and sets it back to null on unbind; a second unbind throws IllegalStateException.
 */
package com.study.vascular.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class ResultExampleActivity_ViewBinding implements Unbinder {
  private ResultExampleActivity activity;

  @UiThread
  public ResultExampleActivity_ViewBinding(ResultExampleActivity activity, View source) {
    this.activity = activity;

    activity.mRlvTreatExample = Utils.findRequiredViewAsType(source, R.id.rlv_treat_example, "field 'mRlvTreatExample'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultExampleActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRlvTreatExample = null;
  }
}
