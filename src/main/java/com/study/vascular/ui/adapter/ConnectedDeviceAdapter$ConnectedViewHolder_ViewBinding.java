/*
 * Binds the six views of ConnectedDeviceAdapter's row holder. The constructor looks up each id in
 * the row view, checks it against the expected widget type and stores it in the matching holder
 * field. unbind sets every one of those fields back to null so the holder stops referring to the
 * views.
 */
package com.study.vascular.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class ConnectedDeviceAdapter$ConnectedViewHolder_ViewBinding implements Unbinder {
  private ConnectedDeviceAdapter.ConnectedViewHolder target;

  @UiThread
  public ConnectedDeviceAdapter$ConnectedViewHolder_ViewBinding(
      ConnectedDeviceAdapter.ConnectedViewHolder target, View source) {
    this.target = target;

    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceConnectState = Utils.findRequiredViewAsType(source, R.id.tv_device_connect_state, "field 'tvDeviceConnectState'", TextView.class);
    target.tvDeviceConnect = Utils.findRequiredViewAsType(source, R.id.tv_device_connect, "field 'tvDeviceConnect'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    // iv_loading_tip is looked up as a TextView to match the holder's declared field type, so the
    // layout view must be a TextView.
    target.ivLoadingTip = Utils.findRequiredViewAsType(source, R.id.iv_loading_tip, "field 'ivLoadingTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectedDeviceAdapter.ConnectedViewHolder target = this.target;
    // After the first unbind, target is null, so any later call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.tvDeviceConnectState = null;
    target.tvDeviceConnect = null;
    target.ivLoading = null;
    target.ivLoadingTip = null;
  }
}
