/*
 * Connects DeviceDetailActivity to its layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it. For the home, remove and reconnect views it also
 * installs a debouncing listener that passes the tapped view to onViewClicked. Those three views
 * are kept in their own fields because unbind() must later detach their listeners. unbind() nulls
 * every bound field and the target, then detaches and drops the listeners; a second call throws
 * IllegalStateException.
 */
package com.study.vascular.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  private DeviceDetailActivity target;

  private View homeClickView;

  private View removeClickView;

  private View reconnClickView;

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvDeviceConnectState = Utils.findRequiredViewAsType(source, R.id.tv_device_connect_state, "field 'tvDeviceConnectState'", TextView.class);
    // findRequiredView throws if the id is absent; the description names both the field and the
    // method so that message points at them.
    view = Utils.findRequiredView(source, R.id.btn_toHome, "field 'btnToHome' and method 'onViewClicked'");
    target.btnToHome = Utils.castView(view, R.id.btn_toHome, "field 'btnToHome'", Button.class);
    homeClickView = view;
    // Butterknife's debouncing wrapper drops clicks that follow too quickly, and onViewClicked
    // applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'onViewClicked'");
    target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", TextView.class);
    removeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_reConn, "field 'tvDeviceReConn' and method 'onViewClicked'");
    target.tvDeviceReConn = Utils.castView(view, R.id.tv_device_reConn, "field 'tvDeviceReConn'", TextView.class);
    reconnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain fields without listeners only need the typed lookup.
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.ivDeviceDetail = Utils.findRequiredViewAsType(source, R.id.iv_DeviceDetail, "field 'ivDeviceDetail'", ImageView.class);
    target.ivLoadingTip = Utils.findRequiredViewAsType(source, R.id.iv_loading_tip, "field 'ivLoadingTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceConnectState = null;
    target.btnToHome = null;
    target.btnRemove = null;
    target.tvDeviceReConn = null;
    target.tvDescribe = null;
    target.ivLoading = null;
    target.ivDeviceDetail = null;
    target.ivLoadingTip = null;

    // Listeners are detached through the saved view references, since the target's fields were
    // already nulled above.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    removeClickView.setOnClickListener(null);
    removeClickView = null;
    reconnClickView.setOnClickListener(null);
    reconnClickView = null;
  }
}
