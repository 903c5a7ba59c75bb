/*
 * Binds the day-list RecyclerView of DayAllDataActivity by id when constructed, and unbind()
 * clears that field and the target again; unbind may run only once per binding.
 */
package com.study.vascular.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class DayAllDataActivity_ViewBinding implements Unbinder {
  private DayAllDataActivity target;

  @UiThread
  public DayAllDataActivity_ViewBinding(DayAllDataActivity target, View source) {
    this.target = target;

    target.rlvDayAll = Utils.findRequiredViewAsType(source, R.id.rlv_day_all, "field 'rlvDayAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayAllDataActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvDayAll = null;
  }
}
