/*
 * Connects five buttons of the settings layout to SettingActivity.onViewClicked and removes those
 * connections again. The constructor finds each view, keeps it in a field and installs a
 * debouncing listener that forwards the clicked view. unbind clears the target and every listener,
 * so it must follow the constructor and may be called only once.
 */
package com.study.vascular.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296856;

  private View view2131296958;

  private View view2131296975;

  private View view2131296935;

  private View view2131296933;

  /**
   * Utils.findRequiredView fails when a button id is absent from source, so the layout must
   * contain all five buttons.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnAgreements, "method 'onViewClicked'");
    view2131296856 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrivacy, "method 'onViewClicked'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQuitProject, "method 'onViewClicked'");
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoginOut, "method 'onViewClicked'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLicense, "method 'onViewClicked'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind is rejected because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed and its view reference dropped so the views no longer point back at
    // the activity.
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
  }
}
